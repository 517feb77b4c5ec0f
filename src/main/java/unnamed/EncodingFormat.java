/*
 * Gives one shared choice object under two names; ALL and DEFAULT are the same instance, so
 * comparing them with == gives true.
 */
package unnamed;

/**
 * Which blocks a subtitle parser hands on: DEFAULT, every block from the start of the data; ALL is the
 * same choice under the name that the subtitle output uses.
 */
public final class EncodingFormat {
    public static final EncodingFormat DEFAULT = new EncodingFormat();
    public static final EncodingFormat ALL = DEFAULT;

    private EncodingFormat() {
    }
}
