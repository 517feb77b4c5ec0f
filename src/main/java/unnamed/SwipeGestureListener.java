/*
 * Turns a horizontal fling into a slide-and-fade animation on the owner's content view. mode is
 * fixed at construction and selects how onDown answers. It also decides whether the owner is
 * treated as a DrawerPanel (mode 0) or a SwipePanel (any other mode), and the
 * SlideAnimationListener is built for the same type and mode.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeOwner owner;
    public final int mode;

    public SwipeGestureListener(SwipeOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Mode 1 returns true for every down event; other modes keep the default, which returns
        // false.
        switch (mode) {
            case 1: {
                e.getClass();
                return true;
            }
            default:
                return super.onDown(e);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (mode) {
            case 0: {
                e2.getClass();
                if (e1 != null) {
                    // A fling counts only when the pointer moves more than 120 pixels horizontally
                    // and horizontal speed exceeds 200. For example, x 400 to 250 at velocityX
                    // -900 is a left fling and calls animateSwipe(false), while 250 to 400 calls
                    // animateSwipe(true).
                    if (!(e1.getX() - e2.getX() > 120.0f) || !(Math.abs(velocityX) > 200.0d)) {
                        if (!(e2.getX() - e1.getX() > 120.0f) || !(Math.abs(velocityX) > 200.0d)) {
                            return false;
                        }
                        animateSwipe(true);
                    } else {
                        animateSwipe(false);
                    }
                    return true;
                }
                // Without a start event no direction can be measured, so the fling is not
                // consumed.
                return false;
            }
            default: {
                e2.getClass();
                if (e1 != null) {
                    // Same thresholds and directions as mode 0; only animateSwipe differs per
                    // mode.
                    if (!(e1.getX() - e2.getX() > 120.0f) || !(Math.abs(velocityX) > 200.0d)) {
                        if (!(e2.getX() - e1.getX() > 120.0f) || !(Math.abs(velocityX) > 200.0d)) {
                            return false;
                        }
                        animateSwipe(true);
                    } else {
                        animateSwipe(false);
                    }
                    return true;
                }
                return false;
            }
        }
    }

    public final void animateSwipe(boolean z) {
        switch (mode) {
            case 0: {
                DrawerPanel drawerPanel = (DrawerPanel) owner;
                AnimationSet animationSet = new AnimationSet(true);
                // true slides right by 50 dp converted to pixels and false slides left by the same
                // distance, while the alpha animation fades the view out over the same 300 ms.
                animationSet.addAnimation(z ? new TranslateAnimation(0.0f, drawerPanel.dpToPx(50), 0.0f, 0.0f) : new TranslateAnimation(0.0f, -(float) drawerPanel.dpToPx(50), 0.0f, 0.0f));
                animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
                animationSet.setDuration(300L);
                // Fill-after keeps the view shifted and transparent once the animation ends
                // instead of snapping back.
                animationSet.setFillAfter(true);
                animationSet.setFillEnabled(true);
                animationSet.setAnimationListener(new SlideAnimationListener(drawerPanel, 0));
                View view = drawerPanel.contentView;
                // With no content view nothing is animated, so the listener never runs.
                if (view != null) {
                    view.startAnimation(animationSet);
                }
                break;
            }
            default: {
                SwipePanel swipePanel = (SwipePanel) owner;
                AnimationSet animationSet2 = new AnimationSet(true);
                animationSet2.addAnimation(z ? new TranslateAnimation(0.0f, swipePanel.dpToPx(50), 0.0f, 0.0f) : new TranslateAnimation(0.0f, -(float) swipePanel.dpToPx(50), 0.0f, 0.0f));
                animationSet2.addAnimation(new AlphaAnimation(1.0f, 0.0f));
                animationSet2.setDuration(300L);
                animationSet2.setFillAfter(true);
                animationSet2.setFillEnabled(true);
                animationSet2.setAnimationListener(new SlideAnimationListener(swipePanel, 1));
                View view2 = swipePanel.contentView;
                if (view2 != null) {
                    view2.startAnimation(animationSet2);
                    break;
                }
                break;
            }
        }
    }
}
