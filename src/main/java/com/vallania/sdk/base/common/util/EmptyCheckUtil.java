/*
 * Answers emptiness questions for values whose type is only known at run time, plus one install
 * check. isNotEmpty sorts its argument by kind (array, collection, map, JSON array, character
 * sequence) and measures each in the way that kind allows. isCollectionLike names the same
 * container kinds, so a caller can tell a container from a plain value first. Nothing here keeps
 * state.
 */
package com.vallania.sdk.base.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

/** Emptiness of the values that the response checks read: arrays, collections, maps, JSON arrays. */
public final class EmptyCheckUtil {
    private EmptyCheckUtil() {
    }

    /** Whether the app of the package is installed on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 asks for no extra package details, because only whether the lookup succeeds
            // matters. An unknown package surfaces as NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True for exactly the container kinds that isNotEmpty measures. A character sequence is not
     * counted as one.
     */
    public static boolean isCollectionLike(Object value) {
        return value != null && (value.getClass().isArray() || value instanceof Collection || value instanceof Map
                || value instanceof JSONArray);
    }

    public static boolean isNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length() > 0;
        }
        // Any other object counts as present, so a boxed 0 or false is not empty. Only a
        // zero-length character sequence is empty here.
        return !(value instanceof CharSequence) || ((CharSequence) value).length() > 0;
    }
}
