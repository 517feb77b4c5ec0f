package unnamed;

/**
 * Which blocks a subtitle parser hands on: DEFAULT, every block from the start of the data.
 */
public final class EncodingFormat {
    public static final EncodingFormat DEFAULT = new EncodingFormat();

    private EncodingFormat() {
    }
}
