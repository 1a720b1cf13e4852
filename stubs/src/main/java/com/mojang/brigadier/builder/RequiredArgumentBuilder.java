// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S> {
    private RequiredArgumentBuilder(String name, IntegerArgumentType type) {
        super(name, type);
    }

    public static <S> RequiredArgumentBuilder<S, Integer> argument(String name, IntegerArgumentType type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}
