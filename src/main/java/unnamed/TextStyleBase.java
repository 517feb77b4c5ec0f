package unnamed;

import android.graphics.Shader;

/**
 * A text fill that paints through a shader sized to the text.
 */
public abstract class TextStyleBase {
    /**
     * The shader for text of the given packed size.
     */
    public abstract Shader createShader(long size);
}
