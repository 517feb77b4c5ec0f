/*
 * Drives one window insets animation from a ValueAnimator: on each frame it advances the
 * animation's fraction and builds interpolated insets. It then passes the view, those insets and
 * the single animation to a helper.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation transition;
    public final WindowInsetsCompat startInsets;
    public final WindowInsetsCompat endInsets;
    public final int insetTypes;
    public final View view;


    public InsetsAnimationUpdater(
            InsetsAnimation transition, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets,
            int i, View view) {
        this.transition = transition;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.insetTypes = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        InsetsAnimation animation = this.transition;
        // The raw animator fraction is stored on the animation's impl first, so
        // getInterpolatedFraction reflects this frame.
        InsetsAnimation.Impl state = animation.impl;
        state.setFraction(animatedFraction);
        float fraction = state.getInterpolatedFraction();
        PathInterpolator interpolator = androidx.core.view.d.e;
        WindowInsetsCompat windowInsetsCompat = this.startInsets;
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(windowInsetsCompat);
        // Walks the nine single-bit type masks 1, 2, 4 up to 256; types not in insetTypes are
        // copied unchanged from startInsets.
        for (int i = 1; i <= 256; i <<= 1) {
            if ((this.insetTypes & i) == 0) {
                builder.setInsets(i, windowInsetsCompat.getInsets(i));
            } else {
                Insets start = windowInsetsCompat.getInsets(i);
                Insets end = this.endInsets.getInsets(i);
                // Each side's amount is (start - end) * (1 - fraction) rounded by adding 0.5 and
                // truncating; for example top 100 to 20 at fraction 0.25 gives 80 * 0.75 = 60.
                float f = 1.0f - fraction;
                builder.setInsets(i, androidx.core.view.d.insetInsets(start,
                        (int) ((((float) (start.left - end.left)) * f) + 0.5d),
                        (int) ((((float) (start.top - end.top)) * f) + 0.5d),
                        (int) ((((float) (start.right - end.right)) * f) + 0.5d),
                        (int) ((f * ((float) (start.bottom - end.bottom))) + 0.5d)));
            }
        }
        androidx.core.view.d.g(this.view, builder.build(), Collections.singletonList(animation));
    }
}
