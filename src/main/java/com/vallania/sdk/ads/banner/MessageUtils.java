/*
 * Joins prefix and value; a null value gives the text null.
 */
package com.vallania.sdk.ads.banner;

/** Log text: a message prefix followed by the value (an error, a name or a number). */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
