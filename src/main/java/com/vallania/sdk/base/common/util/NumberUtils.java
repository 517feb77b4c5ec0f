/*
 * Parses a trimmed decimal int: " 42 " gives 42. Null text, "4.2" or a value out of int range all
 * give the fallback, because every exception is caught.
 */
package com.vallania.sdk.base.common.util;

/** Number parsing that answers a fallback instead of throwing. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
