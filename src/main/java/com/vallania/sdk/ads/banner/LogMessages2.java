/*
 * All six methods give the same result, prefix followed by value, so any of them can stand in for
 * another. For example, format("count: ", 3) gives "count: 3", and a null value appends null.
 */
package com.vallania.sdk.ads.banner;

/** Log text: a message prefix followed by the value (an error, a name or a number). */
public final class LogMessages2 {
    private LogMessages2() {
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String build(String prefix, Object value) {
        return prefix + value;
    }

    public static String append(String prefix, Object value) {
        return prefix + value;
    }

    public static String failureMessage(String prefix, Object value) {
        return prefix + value;
    }

    public static String withError(String prefix, Object value) {
        return prefix + value;
    }
}
