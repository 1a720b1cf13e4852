// Stand-in for Brigadier's ArgumentBuilder: builds its node as it goes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S> {
    public final CommandNode<S> node;

    ArgumentBuilder(String name, IntegerArgumentType type) {
        node = new CommandNode<>(name, type);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        node.addChild(argument.node);
        return this;
    }
}
