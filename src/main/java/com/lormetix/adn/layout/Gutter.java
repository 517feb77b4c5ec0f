/*
 * Gap selectors with integer codes; LayoutNode takes a ROW gap, falling back to ALL and then to
 * zero, and fromValue throws for codes outside 0 to 2.
 */
package com.lormetix.adn.layout;

/**
 * The gaps between columns, between rows, or both.
 */
public enum Gutter {
    COLUMN(0),
    ROW(1),
    ALL(2);

    public final int value;

    Gutter(int value) {
        this.value = value;
    }

    public static Gutter fromValue(int value) {
        for (Gutter item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
