// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
    private final int minimum;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
    }

    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    /** Refuses text that is no whole number or is below the minimum. */
    public int parse(String text) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a whole number: " + text);
        }
        if (value < minimum) throw new IllegalArgumentException("below " + minimum + ": " + value);
        return value;
    }
}
