/*
 * Both constants are the same UTF-8 Charset object, so TEXT == UTF_8 holds; the class cannot be
 * instantiated.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set that subtitle text is read in, and UTF-8 under its own name.
 */
public final class Charsets {
    public static final Charset TEXT = StandardCharsets.UTF_8;
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
