/*
 * Drives a set of key frames from one clock, either in real time or by scrubbing. On each tick, as
 * a TimeAnimator, it calls advance with the elapsed time. advance gives each remaining key frame a
 * progress from its spec's delay, duration, cycle and repeat delay, drops finished frames, and
 * ends the animator when none remain. setProgress instead maps a 0-to-1 fraction onto a time
 * between 0 and steps and advances to it without dropping frames. The builder collects the key
 * frames and derives steps from their end times.
 */
package com.lormetix.adn.animation;

import android.animation.Animator;
import android.animation.TimeAnimator;

import java.util.Iterator;
import java.util.LinkedList;

import com.lormetix.adn.model.AnimationSpec;

public class TimelineAnimator extends TimeAnimator implements Animatable, TimeAnimator.TimeListener, Animator.AnimatorListener {
  public final String name;
  public final int steps;
  /**
   * The full key frame list. It is cloned into remaining at each start or first scrub, so removals
   * do not affect later runs.
   */
  public final LinkedList holders;
  public LinkedList remaining;
  public EndListener endListener;

  /**
   * Starts at -1, so the first scrub to any progress of 0 or more counts as moving forwards.
   */
  public float currentProgress = -1;

  public TimelineAnimator(String name, int steps, LinkedList holders) {
    this.name = name;
    this.steps = steps;
    this.holders = holders;
    setTimeListener(this);
  }

  // Progress passed to a key frame is the number of completed cycles plus the fraction of the current one.
  public final void advance(long currentTime, boolean fromTimeline, boolean onReverse) {
    if (this.remaining == null) {
      return;
    }

    Iterator iterator = onReverse ? this.remaining.descendingIterator() : this.remaining.iterator();

    while (iterator.hasNext()) {
      KeyFrame keyFrame = (KeyFrame) iterator.next();
      AnimationSpec spec = keyFrame.spec;

      // Before its delay a key frame is parked at 0 and marked out of range.
      if (spec.delay >= currentTime) {
        keyFrame.setProgress(0.0F);
        keyFrame.inRange = false;
      } else {
        // Zero-length frames jump to their final state, or to 0 when scrubbing backwards.
        if (spec.duration <= 0) {
          keyFrame.setProgress(onReverse ? 0.0F : 1.0F);
          if (fromTimeline) {
            iterator.remove();
          }
        } else if (spec.endTime >= 0 && currentTime >= (long) spec.endTime) {
          // Past the end time, the progress is the total number of plays, repeatCount + 1.
          keyFrame.setProgress((float) (spec.repeatCount + 1));
          keyFrame.inRange = false;
          if (fromTimeline) {
            iterator.remove();
          }
        } else {
          long dur = currentTime - (long) spec.offset;
          long pos = 0L;
          if (dur > 0L) {
            // pos is the time into the current cycle after the repeat delay. A value that is not
            // positive means the frame is in the gap between repeats, and a frame already settled
            // there is skipped.
            pos = dur % (long) spec.cycle - (long) spec.repeatDelay;
            if (pos <= 0L && !keyFrame.inRange) {
              continue;
            }
          }

          if (dur <= 0L) {
            // Up to spec.offset, progress is the time elapsed since the delay divided by the
            // duration. Delay 100, duration 400 and time 300 give 0.5.
            float t = 1.0F * (float) (currentTime - spec.delay) / (float) spec.duration;
            keyFrame.inRange = dur != 0L;
            keyFrame.setProgress(t);
          } else if (pos > 0L) {
            // Progress is completed cycles plus one, plus the fraction of the current play. Cycle
            // 500, repeat delay 100, duration 400 and dur 750 give pos 150 and progress 2 +
            // 150/400 = 2.375.
            float t = 1.0F * (float) ((int) (dur / (long) spec.cycle) + 1) + 1.0F * (float) pos / (float) spec.duration;
            keyFrame.inRange = pos != (long) spec.duration;
            keyFrame.setProgress(t);
          } else {
            float t;
            // Entering the gap settles the frame on a whole number of cycles. When scrubbing
            // backwards and the spec returns to start, it settles on 0 instead.
            if (onReverse && spec.returnsToStart()) {
              t = 0.0F;
            } else {
              t = (float) ((int) (dur / (long) spec.cycle) + 1);
            }

            keyFrame.inRange = false;
            keyFrame.setProgress(t);
          }
        }
      }
    }

    if (fromTimeline && this.remaining.size() == 0) {
      this.remaining = null;
      this.end();
    }

  }

  @Override
  public void setProgress(float progress) {
    // Scrubbing is disabled when steps is negative, which the builder sets if any frame has a
    // negative end time. A running timeline is cancelled first. Progress 0.25 with steps 1000
    // advances to time 250, and values outside 0 to 1 clamp to 0 or steps.
    if (this.steps >= 0 && progress != this.currentProgress) {
      if (this.isStarted()) {
        this.remaining = null;
        this.cancel();
      }

      int index;
      if (progress > 1.0F) {
        index = this.steps;
      } else if (progress < 0.0F) {
        index = 0;
      } else {
        index = (int) ((float) this.steps * progress);
      }

      if (this.remaining == null) {
        this.remaining = (LinkedList) this.holders.clone();
      }

      // Moving to a smaller progress walks the frames in reverse order.
      this.advance(index, false, progress < this.currentProgress);
      this.currentProgress = progress;
    }
  }

  @Override
  public void startWithListener(EndListener endListener) {
    this.remaining = (LinkedList) this.holders.clone();
    // The animator registers itself as a listener only once. A null listener unregisters it, so no
    // end callback fires.
    if (endListener == null) {
      if (this.endListener != null) {
        this.endListener = null;
        this.removeListener(this);
      }
    } else {
      if (this.endListener == null) {
        this.addListener(this);
      }

      this.endListener = endListener;
    }

    super.start();
  }

  @Override
  public void start() {
    this.startWithListener(null);
  }

  @Override
  public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
    this.advance(totalTime, true, false);
  }

  @Override
  public void onAnimationStart(Animator animation) {}

  @Override
  public void onAnimationEnd(Animator animation) {
    if (this.endListener != null) {
      this.endListener.onEnd(this.name);
    }

  }

  @Override
  public void onAnimationCancel(Animator animation) {}

  @Override
  public void onAnimationRepeat(Animator animation) {}

  public static class TimelineBuilder implements Animatable.AnimationBuilder {
    public final String name;
    public final LinkedList holders = new LinkedList();
    public int maxEnd = 0;

    public TimelineBuilder(String name) {
      this.name = name;
    }

    @Override
    public void add(KeyFrame keyFrame) {
      AnimationSpec config = keyFrame.spec;
      int end = config.endTime;
      // Once any frame has a negative end time, maxEnd stays -1. Otherwise it is the largest end
      // time, so end times 300 and 800 give 800.
      if (this.maxEnd >= 0) {
        if (end < 0) {
          this.maxEnd = -1;
        } else if (end > this.maxEnd) {
          this.maxEnd = end;
        }
      }

      this.holders.add(keyFrame);
    }

    @Override
    public Animatable build() {
      return new TimelineAnimator(this.name, this.maxEnd, this.holders);
    }
  }
}
