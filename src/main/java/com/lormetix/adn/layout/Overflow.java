/*
 * Pairs each overflow mode with an integer code 0 to 2; fromValue scans the constants for the one
 * with a given code.
 */
package com.lormetix.adn.layout;

/**
 * What happens to children that do not fit.
 */
public enum Overflow {
    VISIBLE(0),
    HIDDEN(1),
    SCROLL(2);

    public final int value;

    Overflow(int value) {
        this.value = value;
    }

    public static Overflow fromValue(int value) {
        for (Overflow item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any other code, such as 3, throws IllegalArgumentException.
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
