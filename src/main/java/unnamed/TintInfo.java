/*
 * A mutable bag of tint settings; its fields start as null and false.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A tint to apply to a drawable: its colour list and blend mode, each with whether it is set.
 */
public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * Whoever sets tintList or tintMode must also set the matching flag, because nothing here
     * keeps them in step.
     */
    public boolean hasTintList;
    public boolean hasTintMode;

    public TintInfo() {
    }

    /** kind: the role of the class that the app's build merged this one into (1, a tint); nothing reads it. */
    public TintInfo(int kind) {
    }
}
