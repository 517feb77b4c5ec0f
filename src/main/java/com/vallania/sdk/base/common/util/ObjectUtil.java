/*
 * A static null test under a name. It keeps no state.
 */
package com.vallania.sdk.base.common.util;

/** Null checks. */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean isNull(Object value) {
        return value == null;
    }
}
