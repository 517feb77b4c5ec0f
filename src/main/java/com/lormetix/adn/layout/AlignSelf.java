/*
 * Per-child alignment whose integer codes match AlignItems, so LayoutNode turns a non-AUTO value
 * into AlignItems by its code, and fromValue throws for codes outside 0 to 8.
 */
package com.lormetix.adn.layout;

/**
 * How one child sits across the main axis; AUTO takes the parent's align items.
 */
public enum AlignSelf {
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

    AlignSelf(int value) {
        this.value = value;
    }

    public static AlignSelf fromValue(int value) {
        for (AlignSelf item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
