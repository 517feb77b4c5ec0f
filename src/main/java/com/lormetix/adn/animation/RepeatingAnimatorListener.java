/*
 * Restarts an animator after each run until the spec's repeat count is used up, waiting
 * repeatDelay between runs. When the spec alternates, odd repetitions play in reverse. The counter
 * and the cancelled flag belong to this listener and reset when repeating ends or the animator is
 * cancelled.
 */
package com.lormetix.adn.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.thread.MainHandler;

public class RepeatingAnimatorListener extends AnimatorListenerAdapter {
  public final AnimationSpec config;
  public boolean cancelled = false;
  public int repeatCount = 0;

  public ReverseRunnable reverseTask;

  public RepeatingAnimatorListener(AnimationSpec config) {
    this.config = config;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    this.cancelled = false;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    AnimationSpec state = this.config;
    int repeatCount = state.repeatCount;
    // A negative repeat count repeats forever. With count 2 and alternation, the first end posts a
    // reverse, the second restarts forwards, and the third resets the counter, so the animation
    // plays three times.
    if (!this.cancelled && (repeatCount < 0 || this.repeatCount < repeatCount)) {
      ++this.repeatCount;
      // Alternating animations play backwards on every odd repetition.
      if (state.isAlternating() && this.repeatCount % 2 == 1) {
        if (this.reverseTask == null) {
          this.reverseTask = new ReverseRunnable();
        }

        this.reverseTask.target = animation;
        // The reverse runs on the main handler after repeatDelay, and its runnable is reused
        // across repetitions.
        MainHandler.get().postDelayed(this.reverseTask, (long) this.config.repeatDelay);
      } else {
        animation.setStartDelay((long) this.config.repeatDelay);
        animation.start();
      }

    } else {
      this.repeatCount = 0;
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    this.cancelled = true;
    this.repeatCount = 0;
    if (this.reverseTask != null) {
      // Clearing the target makes a still-pending reverse runnable do nothing. The start delay
      // then returns to the spec's initial delay, because repeats had replaced it with
      // repeatDelay.
      this.reverseTask.target = null;
    }

    animation.setStartDelay((long) this.config.delay);
  }

  public static class ReverseRunnable implements Runnable {
    public Animator target;

    @Override
    public void run() {
      if (this.target instanceof ValueAnimator) {
        ((ValueAnimator) this.target).reverse();
      }

    }
  }
}
