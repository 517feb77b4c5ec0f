/*
 * Text style that ignores the requested size and returns the one Shader given at construction, so
 * every size shares that shader.
 */
package unnamed;

import android.graphics.Shader;

public final class ShaderTextStyle extends TextStyleBase {
    public final Shader shader;

    public ShaderTextStyle(Shader shader) {
        super();
        this.shader = shader;
    }

    @Override // unnamed.TextStyleBase
    public final Shader createShader(long size) {
        return this.shader;
    }
}
