/*
 * Examples: 35 becomes z, 36 becomes 10 and -1 stays -1.
 */
package com.lormetix.adn.util;

public final class Util {
    /** The key of a saved field: its number in base 36. */
    public static String fieldKey(int field) {
        return Integer.toString(field, 36);
    }
}
