package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set that subtitle text is read in.
 */
public final class Charsets {
    public static final Charset TEXT = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
