package unnamed;

import java.nio.charset.Charset;

/**
 * Helpers of the encoders and bodies.
 */
public final class EncoderUtils {
    /** The default padding of a button's content: 16 dp at the sides, 8 dp at the top and bottom. */
    public static final PaddingSpec defaultPadding = new PaddingSpec(16.0f, 8.0f, 16.0f, 8.0f);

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
