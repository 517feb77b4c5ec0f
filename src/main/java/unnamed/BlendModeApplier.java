/*
 * Shared stateless helper that maps an int blend mode code through BlendModeMapper and sets the
 * result on a Paint.
 */
package unnamed;

import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

public final class BlendModeApplier {
    public static final BlendModeApplier instance = new BlendModeApplier();

    public final void applyBlendMode(@NotNull Paint paint, int blendMode) {
        paint.setBlendMode(BlendModeMapper.toBlendMode(blendMode));
    }
}
