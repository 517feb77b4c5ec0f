/*
 * Starts and stops looping button animations. Each running animator is kept in a weak map by its
 * view, so a later start or stop can find and cancel it.
 */
package com.vallania.sdk.base.common.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The call-to-action button's attention animation by the template's type: 1 breathes (scales up
 * and down), 2 shakes; any other type has none.
 */
public final class ButtonAnimationUtils {
    /**
     * Weak keys let a button that is no longer referenced be collected together with its entry.
     * The map is not synchronized.
     */
    private static final Map<View, ValueAnimator> running = new WeakHashMap<>();

    private ButtonAnimationUtils() {
    }

    public static void startAnimation(View button, int type) {
        if (button == null) {
            return;
        }
        // Stopping first cancels any earlier animator on this button and resets its scale and
        // offset, so starting twice never stacks two animations.
        stopAnimation(button);
        ObjectAnimator animator;
        if (type == 1) {
            animator = ObjectAnimator.ofPropertyValuesHolder(button,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f));
            animator.setDuration(1200L);
        } else if (type == 2) {
            animator = ObjectAnimator.ofFloat(button, View.TRANSLATION_X, 0f, -8f, 8f, -8f, 8f, 0f);
            animator.setDuration(600L);
            // The 1 second delay applies only before the first shake; later repeats follow with no
            // pause.
            animator.setStartDelay(1000L);
        } else {
            // Unknown types leave the button still, after the reset done by the stop call above.
            return;
        }
        animator.setRepeatCount(ValueAnimator.INFINITE);
        running.put(button, animator);
        animator.start();
    }

    public static void stopAnimation(View button) {
        if (button == null) {
            return;
        }
        ValueAnimator animator = running.remove(button);
        if (animator != null) {
            animator.cancel();
        }
        // The reset runs even when no animator was stored, so cancelling in the middle of a cycle
        // does not leave the button scaled or shifted.
        button.setScaleX(1f);
        button.setScaleY(1f);
        button.setTranslationX(0f);
    }
}
