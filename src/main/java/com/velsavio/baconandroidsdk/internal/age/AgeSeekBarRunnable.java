package com.velsavio.baconandroidsdk.internal.age;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Runs a bubble update (mode 0) or a bubble layout pass (any other mode) for the age seek bar.
 */
public final class AgeSeekBarRunnable implements Runnable {
    public final int mode;
    public final SeekBar seekBar;
    public final TextView bubble;

    /**
     * The seek bar and bubble are held for the life of the runnable, so a posted instance keeps
     * both views alive until it runs.
     */
    public AgeSeekBarRunnable(SeekBar seekBar, TextView bubble, int mode) {
        this.mode = mode;
        this.seekBar = seekBar;
        this.bubble = bubble;
    }

    @Override
    public void run() {
        // Only mode 0 updates the bubble; every other value, including negative ones, takes the
        // layout path.
        if (mode == 0) {
            AgeInputDialogFragment.updateBubble(seekBar, bubble);
        } else {
            AgeInputDialogFragment.layoutBubble(seekBar, bubble);
        }
    }
}
