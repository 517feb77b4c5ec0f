package unnamed;

import java.nio.charset.Charset;

/**
 * Helpers of the encoders and bodies; it is also the base of the media ratings (heart, thumb, star,
 * percentage), which CREATOR rebuilds from a Bundle by their rating type.
 */
public class EncoderUtils implements MediaInfoProvider {
    /** Rebuilds a rating of any type: its mode falls to the dispatcher's rating-type branch. */
    public static final MultiModeDispatcher CREATOR = new MultiModeDispatcher(9);

    /** The default padding of a button's content: 16 dp at the sides, 8 dp at the top and bottom. */
    public static final PaddingSpec defaultPadding = new PaddingSpec(16.0f, 8.0f, 16.0f, 8.0f);

    protected EncoderUtils() {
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
