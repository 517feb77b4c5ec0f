package unnamed;

import java.nio.charset.Charset;

/**
 * Helpers of the encoders and bodies.
 */
public final class EncoderUtils {
    private EncoderUtils() {
    }

    /** The charset that the content type names, or null when it names none or an unknown one. */
    public static Charset charsetOf(ContentType contentType) {
        String name = contentType.parameter("charset");
        if (name == null) {
            return null;
        }
        try {
            return Charset.forName(name);
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
