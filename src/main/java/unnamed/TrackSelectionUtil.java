/*
 * Scores how well a track's language matches a wanted language, treating empty and "und" as no
 * language. Also orders format values with -1 before any known value.
 */
package unnamed;

import androidx.media3.common.b;

/**
 * Language scoring and value ordering for track selection.
 */
public final class TrackSelectionUtil {
    /** Orders format values ascending, with an unknown value (-1) before any known one. */
    public static final SortOrder formatOrdering = new SortOrder() {
        @Override
        public int compare(Object first, Object second) {
            // Unboxing means a null or non-Integer value throws. Example: compare(-1, 5) is -1,
            // compare(5, -1) is 1 and compare(3, 5) is negative.
            int a = (Integer) first;
            int b = (Integer) second;
            if (a == -1) {
                return b == -1 ? 0 : -1;
            }
            return b == -1 ? 1 : Integer.compare(a, b);
        }
    };

    private TrackSelectionUtil() {
    }

    /** The language, or null when it is empty or undetermined ("und"). */
    public static String normalizeLanguage(String language) {
        if (language == null || language.isEmpty() || language.equals("und")) {
            return null;
        }
        return language;
    }

    /**
     * How well the format's language matches: 4 exact, 3 one a prefix of the other (en and
     * en-US), 2 the same main language (en-GB and en-US), 1 an undetermined format language when
     * allowed, 0 no match.
     */
    public static int getLanguageScore(b format, String language, boolean allowUndetermined) {
        // The exact match is checked on the raw strings first, so "und" wanted against an "und"
        // format still scores 4.
        if (language != null && !language.isEmpty() && language.equals(format.language)) {
            return 4;
        }
        String wanted = normalizeLanguage(language);
        String formatLanguage = normalizeLanguage(format.language);
        if (formatLanguage == null || wanted == null) {
            // A missing format language scores 1 only when undetermined languages are allowed. A
            // missing wanted language against a known format language scores 0.
            return allowUndetermined && formatLanguage == null ? 1 : 0;
        }
        if (formatLanguage.startsWith(wanted) || wanted.startsWith(formatLanguage)) {
            return 3;
        }
        return mainLanguage(formatLanguage).equals(mainLanguage(wanted)) ? 2 : 0;
    }

    private static String mainLanguage(String language) {
        // Example: "zh-Hant-TW" gives "zh", and a language with no dash is returned whole.
        int dash = language.indexOf('-');
        return dash < 0 ? language : language.substring(0, dash);
    }
}
