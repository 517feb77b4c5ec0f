/*
 * Animator listener whose reaction is picked by mode, with target cast to the type that mode
 * expects; a target of the wrong type throws ClassCastException when the callback runs. Mode 0
 * clears layout.x and layout.k on both end and cancel. Mode 1 tints a drawable from its registered
 * checkbox holders, mode 2 restarts a looper, mode 3 clears the behaviour's h, and any other mode
 * calls onEnd. Only mode 1 acts on start and only mode 0 on cancel; the rest fall back to the
 * adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;

public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int mode;

    public SwitchingAnimatorListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        int i = 0;
        Object t = null;
        final int mode = this.mode;
        t = this.target;
        switch (mode) {
            case 0: {
                final ActionBarOverlayLayout layout;
                layout = (ActionBarOverlayLayout) t;
                layout.x = null;
                layout.k = false;
                break;
            }
            case 1: {
                final TintAnimatedDrawable drawable;
                drawable = (TintAnimatedDrawable) t;
                final ArrayList list;
                // The loop runs over a snapshot of callbacks, so changes to that list during
                // setTintList cannot disturb it; with several holders, the last non-null p wins.
                list = new ArrayList<>(drawable.callbacks);
                for (int size = list.size(); i < size; ++i) {
                    final ColorStateList p;
                    p = ((CheckBoxHolder) list.get(i)).button.p;
                    if (p != null) {
                        drawable.setTintList(p);
                    }
                }
                break;
            }
            case 2: {
                final AnimationLooper looper;
                looper = (AnimationLooper) t;
                // Resetting and starting again on every end makes the animation run anew each time
                // it finishes.
                looper.reset();
                looper.animator.start();
                break;
            }
            case 3: {
                final HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior;
                hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) t;
                hideBottomViewOnScrollBehavior.h = null;
                break;
            }
            default: {
                ((AnimationEndHandler) t).onEnd();
                // Removing itself makes onEnd run once for this registration, even if the animator
                // is started again.
                animator.removeListener(this);
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        int i = 0;
        switch (this.mode) {
            case 1: {
                final TintAnimatedDrawable drawable;
                drawable = (TintAnimatedDrawable) this.target;
                final ArrayList list;
                list = new ArrayList<>(drawable.callbacks);
                for (int size = list.size(); i < size; ++i) {
                    final com.google.android.material.checkbox.b button;
                    button = ((CheckBoxHolder) list.get(i)).button;
                    final ColorStateList p;
                    p = button.p;
                    if (p != null) {
                        // At start the tint is one color, resolved for the button's state t with
                        // the list's default as fallback; at end the whole list is applied
                        // instead.
                        drawable.setTint(p.getColorForState(button.t, p.getDefaultColor()));
                    }
                }
                break;
            }
            default: {
                super.onAnimationStart(animator);
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        switch (this.mode) {
            case 0: {
                final ActionBarOverlayLayout layout;
                layout = (ActionBarOverlayLayout) this.target;
                layout.x = null;
                layout.k = false;
                break;
            }
            default: {
                super.onAnimationCancel(animator);
                break;
            }
        }
    }
}
