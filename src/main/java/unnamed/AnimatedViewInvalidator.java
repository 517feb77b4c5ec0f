/*
 * Forces the host's parent view to redraw on every animation frame. On each update it takes the
 * view held by the delegate's target and invalidates that view's parent, cast to a View.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatedViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final CompatDelegate delegate;
    public final View view;

    public AnimatedViewInvalidator(CompatDelegate compatDelegate, View view) {
        this.delegate = compatDelegate;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((ViewTargetHolder) this.delegate.target).view.getParent()).invalidate();
    }
}
