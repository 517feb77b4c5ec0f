/*
 * Wraps an ObjectAnimator made by a factory and drives it by hand. setProgress maps timeline
 * progress to a fraction of one run and sets that fraction on the animator instead of letting it
 * play.
 */
package com.lormetix.adn.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;

import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.view.AnimationTarget;

/**
 * One property animation of a target, placed on a timeline by its spec. Progress n + f means n
 * runs done and the fraction f of the next; an alternating frame runs odd repeats backwards.
 */
public class KeyFrame {
    public final AnimationSpec spec;
    public final ObjectAnimator animator;
    public boolean inRange;

    public KeyFrame(AnimationSpec spec, ObjectAnimator animator) {
        this.spec = spec;
        this.animator = animator;
    }

    public void setProgress(float progress) {
        // Example: progress 1.25 gives runs 1 and fraction 0.25, which an alternating frame plays
        // as 0.75. Progress 2.0 becomes runs 1 and fraction 1, which an alternating frame shows as
        // 0, back at its start; progress 0 stays at fraction 0.
        int runs = (int) Math.floor(progress);
        float fraction = progress - runs;
        if (fraction == 0.0F && runs > 0) {
            // the end of run n is fraction 1 of that run
            runs--;
            fraction = 1.0F;
        }
        if (spec.isAlternating() && runs % 2 == 1) {
            fraction = 1.0F - fraction;
        }
        // The clamp keeps the value inside the animator's range of 0 to 1.
        animator.setCurrentFraction(Math.max(0.0F, Math.min(1.0F, fraction)));
    }

    /**
     * Turns a spec into a frame of one target; null when the spec's arguments do not fit.
     */
    public abstract static class KeyFrameFactory {
        /**
         * Returning null rejects the spec, and create passes that on as a null frame.
         */
        public abstract PropertyValuesHolder[] createHolders(AnimationSpec config);

        public KeyFrame create(AnimationSpec config, AnimationTarget target) {
            PropertyValuesHolder[] holders = createHolders(config);
            if (holders == null) {
                return null;
            }
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders);
            // A negative duration from the spec is floored at 0.
            animator.setDuration(Math.max(config.duration, 0));
            TimeInterpolator interpolator = Interpolators.interpolatorFor(config);
            // Without an interpolator from the spec, the animator keeps its default one.
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            return new KeyFrame(config, animator);
        }
    }
}
