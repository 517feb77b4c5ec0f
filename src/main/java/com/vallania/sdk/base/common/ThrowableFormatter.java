/*
 * Builds error log text by plain concatenation; format and concat give the same result, and a null
 * value appears as "null".
 */
package com.vallania.sdk.base.common;

/** Log text: a message prefix followed by the value (an error, a name or a number). */
public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
