/*
 * Pairs each value unit with an integer code 0 to 3, UNDEFINED being 0; fromValue maps a code back
 * and throws on any other code.
 */
package com.lormetix.adn.layout;

/**
 * The unit of a style value.
 */
public enum ValueUnit {
    UNDEFINED(0),
    POINT(1),
    PERCENT(2),
    AUTO(3);

    public final int value;

    ValueUnit(int value) {
        this.value = value;
    }

    public static ValueUnit fromValue(int value) {
        for (ValueUnit item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
