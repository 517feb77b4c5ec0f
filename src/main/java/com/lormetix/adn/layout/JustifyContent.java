/*
 * Main-axis spreading modes with codes 0 to 5; LayoutNode applies them only when free space is
 * still positive after flexing, and fromValue throws for other codes.
 */
package com.lormetix.adn.layout;

/**
 * How children share the free space along the main axis.
 */
public enum JustifyContent {
    FLEX_START(0),
    CENTER(1),
    FLEX_END(2),
    SPACE_BETWEEN(3),
    SPACE_AROUND(4),
    SPACE_EVENLY(5);

    public final int value;

    JustifyContent(int value) {
        this.value = value;
    }

    public static JustifyContent fromValue(int value) {
        for (JustifyContent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
