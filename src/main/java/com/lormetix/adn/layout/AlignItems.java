/*
 * Gives each alignment a fixed integer code that AlignSelf shares one for one, and LayoutNode
 * relies on this when it turns an AlignSelf into AlignItems through fromValue.
 */
package com.lormetix.adn.layout;

/**
 * How children sit across the main axis.
 */
public enum AlignItems {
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

    AlignItems(int value) {
        this.value = value;
    }

    public static AlignItems fromValue(int value) {
        for (AlignItems item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
