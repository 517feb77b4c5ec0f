// Stands in for vectordrawable-animated's AnimatedVectorDrawableCompat (served), because that class keeps
// mAnimationCallbacks package-private and the code calls it by another name: a drawable around the icon that keeps
// the callbacks told of its animation (each a CheckBoxHolder of the box it tints).
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import java.util.ArrayList;

public class TintAnimatedDrawable extends DrawableWrapper {
    /**
     * The callbacks are only kept, since nothing here runs an animation or calls them.
     */
    public final ArrayList<Object> callbacks = new ArrayList<>();

    public TintAnimatedDrawable(Drawable icon) {
        super(icon);
    }
}
