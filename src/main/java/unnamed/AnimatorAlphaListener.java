/*
 * Animator update listener whose fixed mode chooses what each frame changes on its host. Modes 1
 * and 2 hand the animated value to the host's applyAnimatedValue. Every other mode sets it as the
 * alpha of the host's progress, image and close views, skipping any that are null.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AnimatedView host;

    public AnimatorAlphaListener(AnimatedView host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, because each branch casts getAnimatedValue and
        // fails with ClassCastException otherwise.
        int i = this.mode;
        AnimatedView host = this.host;
        switch (i) {
            case 0:
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View progressView = host.progressView;
                // A missing view is only skipped, so the other views still fade.
                if (progressView != null) {
                    progressView.setAlpha(alpha);
                }
                View imageView = host.imageView;
                if (imageView != null) {
                    imageView.setAlpha(alpha);
                }
                View closeButton = host.closeButton;
                if (closeButton != null) {
                    closeButton.setAlpha(alpha);
                }
                break;
            case 1:
            case 2:
                host.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            // Any mode besides 0, 1 and 2, for example 5, fades the same three views as mode 0.
            default:
                float alpha2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View progressView2 = host.progressView;
                if (progressView2 != null) {
                    progressView2.setAlpha(alpha2);
                }
                View imageView2 = host.imageView;
                if (imageView2 != null) {
                    imageView2.setAlpha(alpha2);
                }
                View closeButton2 = host.closeButton;
                if (closeButton2 != null) {
                    closeButton2.setAlpha(alpha2);
                }
                break;
        }
    }
}
