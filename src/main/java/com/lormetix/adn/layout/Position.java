package com.lormetix.adn.layout;

/**
 * Whether a node takes part in its parent's flow (static, relative) or is placed by its edges (absolute).
 */
public enum Position {
    STATIC(0),
    RELATIVE(1),
    ABSOLUTE(2);

    public final int value;

    Position(int value) {
        this.value = value;
    }

    public static Position fromValue(int value) {
        for (Position item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
