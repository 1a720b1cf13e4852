/*
 * Adds a client-side /dsch command tree to chat suggestions. At the start of each refresh, when a
 * player, a network handler and focused chat exist, it finds the handler's CommandDispatcher by
 * reflection, drops any earlier dsch node and registers a fresh one whose cd argument is named
 * after the current cooldown. The nodes have no executes; ClientConnectionMixin acts on the typed
 * commands. Failures are swallowed.
 */
package com.sysalor.mixin;

import com.sysalor.DschClient;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4717.class)
public abstract class ChatInputSuggestorMixin {

    @Inject(method = "method_23934", at = @At("HEAD"))
    private void onRefreshSuggestions(CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        // Before a world is joined there is no player or handler to search, so the refresh
        // proceeds untouched.
        if (client == null || client.field_1724 == null || client.field_1724.field_3944 == null) {
            return;
        }

        boolean isChatFocused = (client.field_1705 != null && client.field_1705.method_1743().method_1819());
        if (!isChatFocused) return;

        try {
            CommandDispatcher<Object> dispatcher = null;
            Object networkHandler = client.field_1724.field_3944;

            // Find the client's command dispatcher by type
            for (Field field : networkHandler.getClass().getDeclaredFields()) {
                // Takes the first declared field whose type is CommandDispatcher or a subtype; if
                // none exists, dispatcher stays null and nothing is registered.
                if (CommandDispatcher.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    dispatcher = (CommandDispatcher<Object>) field.get(networkHandler);
                    break;
                }
            }

            if (dispatcher != null) {
                CommandNode<Object> root = dispatcher.getRoot();

                // Drop the previous node so the hint shows the current value
                if (root.getChild("dsch") != null) {
                    // Brigadier merges a re-registered node into an existing one of the same name,
                    // so the old cd argument, named after the previous value, would stay;
                    // CommandNode keeps the node in both children and literals.
                    try {
                        Field childrenField = CommandNode.class.getDeclaredField("children");
                        childrenField.setAccessible(true);
                        Map<String, CommandNode<Object>> children = (Map<String, CommandNode<Object>>) childrenField.get(root);
                        children.remove("dsch");

                        Field literalsField = CommandNode.class.getDeclaredField("literals");
                        literalsField.setAccessible(true);
                        Map<String, CommandNode<Object>> literals = (Map<String, CommandNode<Object>>) literalsField.get(root);
                        literals.remove("dsch");
                    } catch (Exception ignored) {}
                }

                LiteralArgumentBuilder<Object> base = LiteralArgumentBuilder.literal("dsch");
                LiteralArgumentBuilder<Object> vector = LiteralArgumentBuilder.literal("vector");
                LiteralArgumentBuilder<Object> sound = LiteralArgumentBuilder.literal("sound");
                LiteralArgumentBuilder<Object> chat = LiteralArgumentBuilder.literal("chat");
                LiteralArgumentBuilder<Object> cd = LiteralArgumentBuilder.literal("cd");

                // With the default 890 the argument is named 890мс, which suggestions show as its
                // placeholder; integer(0) rejects negatives.
                String hint = DschClient.customServerCdMs + "мс";
                RequiredArgumentBuilder<Object, Integer> msArg = RequiredArgumentBuilder.argument(hint, IntegerArgumentType.integer(0));
                cd.then(msArg);

                // then returns the same builder, so all four literals become siblings under dsch.
                base.then(vector).then(sound).then(chat).then(cd);

                dispatcher.register(base);
            }
        } catch (Exception ignored) {}
    }
}
