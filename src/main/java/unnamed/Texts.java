package unnamed;

/**
 * Builds the texts of failure messages.
 */
public final class Texts {
    private Texts() {
    }

    /** The prefix followed by the value's text. */
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }
}
