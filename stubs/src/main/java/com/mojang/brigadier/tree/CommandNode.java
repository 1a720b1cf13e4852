// Stand-in for Brigadier's CommandNode: a literal, or an argument with its type, and its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();
    public final String name;
    /** Null for a literal. */
    public final IntegerArgumentType type;

    public CommandNode(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    /** A child under a name that exists is merged into the old node. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old != null) {
            node.getChildren().forEach(old::addChild);
        } else {
            children.put(node.name, node);
            if (node.type == null) literals.put(node.name, node);
        }
    }
}
