/*
 * Forwards a pull distance and displacement to the EdgeEffect's two-argument onPull.
 */
package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectUtils {
    public static void pull(final EdgeEffect edgeEffect, final float deltaDistance, final float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
