// Stand-in for Minecraft's ChatInputSuggestor: suggests from the client's command tree for the typed text.
package net.minecraft;

import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import org.spongepowered.asm.mixin.Mixins;

public class class_4717 {
    public String text = "";
    public final List<String> suggestions = new ArrayList<>();

    /** Walks the typed words down the tree; the last word gets the names that start with it, "<name>" for an argument, or the argument's refusal. */
    public void method_23934() {
        Mixins.run(this, "method_23934", () -> {
            suggestions.clear();
            String[] words = text.split(" ", -1);
            CommandNode<Object> node = class_310.method_1551().field_1724.field_3944.commandDispatcher.getRoot();
            for (int i = 0; i < words.length && node != null; i++) {
                boolean last = i == words.length - 1;
                CommandNode<Object> next = null;
                for (CommandNode<Object> child : node.getChildren()) {
                    if (child.type == null) {
                        if (last && child.name.startsWith(words[i])) suggestions.add(child.name);
                        else if (child.name.equals(words[i])) next = child;
                    } else try {
                        if (!words[i].isEmpty()) child.type.parse(words[i]);
                        if (last) suggestions.add("<" + child.name + ">");
                        next = child;
                    } catch (IllegalArgumentException e) {
                        if (last) suggestions.add(e.getMessage());
                    }
                }
                node = next;
            }
        });
    }
}
