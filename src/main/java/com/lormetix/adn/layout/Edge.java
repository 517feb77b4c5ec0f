/*
 * Sides and groups of sides with integer codes. In LayoutNode.edgeValue, LEFT and RIGHT check
 * START and END before their axis, while TOP and BOTTOM do not. fromValue throws for unknown
 * codes.
 */
package com.lormetix.adn.layout;

/**
 * The sides that margins, paddings, borders and positions are set for; a side's own value wins over its axis, which wins over all.
 */
public enum Edge {
    LEFT(0),
    TOP(1),
    RIGHT(2),
    BOTTOM(3),
    START(4),
    END(5),
    HORIZONTAL(6),
    VERTICAL(7),
    ALL(8);

    public final int value;

    Edge(int value) {
        this.value = value;
    }

    public static Edge fromValue(int value) {
        for (Edge item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
