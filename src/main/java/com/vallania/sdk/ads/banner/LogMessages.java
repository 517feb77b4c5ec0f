/*
 * Joins prefix and value; a null value gives the text null.
 */
package com.vallania.sdk.ads.banner;

/** Log text: a message prefix followed by the value (an error, a name or a number). */
public final class LogMessages {
    private LogMessages() {
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
