package unnamed;

import android.view.animation.Animation;

/**
 * Closes the swiped panel (kind 0 a drawer, 1 a card) once its content has slid out.
 */
public final class SlideAnimationListener implements Animation.AnimationListener {
    public final SwipeOwner owner;
    public final int kind;

    public SlideAnimationListener(SwipeOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.close();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
