/*
 * Gives each cross-axis line alignment a fixed integer code, and fromValue scans the constants one
 * by one and throws IllegalArgumentException for any code outside 0 to 8.
 */
package com.lormetix.adn.layout;

/**
 * How lines of wrapped children share the cross axis.
 */
public enum AlignContent {
    AUTO(0),
    FLEX_START(1),
    CENTER(2),
    FLEX_END(3),
    STRETCH(4),
    BASELINE(5),
    SPACE_BETWEEN(6),
    SPACE_AROUND(7),
    SPACE_EVENLY(8);

    public final int value;

    AlignContent(int value) {
        this.value = value;
    }

    public static AlignContent fromValue(int value) {
        for (AlignContent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
