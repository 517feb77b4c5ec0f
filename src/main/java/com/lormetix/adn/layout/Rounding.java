/*
 * Pairs each rounding mode with a fixed integer code 0 to 3; fromValue scans the constants for a
 * code and throws IllegalArgumentException when none matches.
 */
package com.lormetix.adn.layout;

/**
 * How layout positions are rounded to whole pixels.
 */
public enum Rounding {
    NONE(0),
    ROUND(1),
    FLOOR(2),
    CEIL(3);

    public final int value;

    Rounding(int value) {
        this.value = value;
    }

    public static Rounding fromValue(int value) {
        for (Rounding item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
