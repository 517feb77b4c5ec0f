/*
 * Joins three values as text; null becomes "null", so concat("a", 1, null) gives "a1null".
 */
package com.vallania.sdk.base.common;

/** Joins text parts. */
public final class Strings {
    private Strings() {
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
