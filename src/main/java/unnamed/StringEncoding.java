/*
 * Encodes text with a charset the caller always names, not the platform default.
 */
package unnamed;

import java.nio.charset.Charset;

/** Encodes text into bytes. */
public final class StringEncoding {
    private StringEncoding() {
    }

    public static byte[] encode(String text, Charset charset) {
        return text.getBytes(charset);
    }
}
