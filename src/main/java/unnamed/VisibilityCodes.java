/*
 * Two static lookups: a code's zero-based position, and a batch of bundle keys.
 */
package unnamed;

/**
 * The codes of a view's final state in a fragment transition: 1 REMOVED, 2 VISIBLE, 3 GONE,
 * 4 INVISIBLE (see EffectsUtils.visibilityName).
 */
public final class VisibilityCodes {
    private VisibilityCodes() {
    }

    /** The code's place in that order, from 0; an unknown code gives -1. */
    public static int ordinal(int code) {
        // Only codes 1 to 4 map, so 3 gives 2, while 0, 5 and negative codes give -1.
        return code >= 1 && code <= 4 ? code - 1 : -1;
    }

    /** The bundle keys of several field numbers, in order (each as BuildVersion.toKey writes it). */
    public static String[] of(int... fields) {
        // The result has the input's length and order, and no fields give an empty array.
        String[] keys = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            keys[i] = BuildVersion.toKey(fields[i]);
        }
        return keys;
    }
}
