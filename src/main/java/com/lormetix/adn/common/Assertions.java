/*
 * Null check that returns its argument, so it can wrap an expression inline.
 */
package com.lormetix.adn.common;

public final class Assertions {
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
