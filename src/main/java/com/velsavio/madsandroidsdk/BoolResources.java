/*
 * Keeps one public static int, isTablet, assigned in the static initializer and not final.
 */
package com.velsavio.madsandroidsdk;

public abstract class BoolResources {
    public static int isTablet;

    static {
        isTablet = 2131034120;
    }
}
