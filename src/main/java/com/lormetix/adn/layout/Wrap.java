/*
 * Pairs each wrap mode with an integer code 0 to 2; fromValue returns the constant with that code
 * or throws IllegalArgumentException.
 */
package com.lormetix.adn.layout;

/**
 * Whether children wrap onto more lines.
 */
public enum Wrap {
    NO_WRAP(0),
    WRAP(1),
    WRAP_REVERSE(2);

    public final int value;

    Wrap(int value) {
        this.value = value;
    }

    public static Wrap fromValue(int value) {
        for (Wrap item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
