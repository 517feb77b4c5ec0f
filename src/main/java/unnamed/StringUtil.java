package unnamed;

/** Text helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The two values' text, first then second. */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
