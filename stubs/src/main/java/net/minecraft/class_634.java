// Stand-in for Minecraft's ClientPlayNetworkHandler: the mixins' injectors run around each method.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.spongepowered.asm.mixin.Mixins;

public class class_634 {
    public final CommandDispatcher<Object> commandDispatcher = new CommandDispatcher<>();
    public final Map<UUID, class_640> playerList = new HashMap<>();

    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }

    public void method_45730(String command) {
        Mixins.run(this, "method_45730", () -> System.out.println("sent to server: " + command), command);
    }

    public void method_18784() {
        Mixins.run(this, "method_18784", () -> {});
    }

    public void method_11146(class_2767 packet) {
        Mixins.run(this, "method_11146", () -> {}, packet);
    }

    public void method_49034(class_8143 packet) {
        Mixins.run(this, "method_49034", () -> {}, packet);
    }
}
