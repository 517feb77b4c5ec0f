/*
 * Throws an IllegalArgumentException with no message when the condition is false.
 */
package com.lormetix.adn.base;

public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
