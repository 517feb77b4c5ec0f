/*
 * An animation listener that acts only at the end, calling owner.close(); start and repeat do
 * nothing. The kind argument is not stored, so the listener behaves the same for every kind.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * Closes the swiped panel once its content has slid out (for either kind of panel).
 */
public final class SlideAnimationListener implements Animation.AnimationListener {
    public final SwipeOwner owner;

    public SlideAnimationListener(SwipeOwner owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once the animation finishes, so closing never cuts the slide short.
        owner.close();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
