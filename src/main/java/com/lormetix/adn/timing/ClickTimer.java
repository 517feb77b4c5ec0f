/*
 * Measures with elapsedRealtime, so wall-clock changes do not affect elapsed.
 */
package com.lormetix.adn.timing;

import android.os.SystemClock;

/**
 * The time of the last mark of a click, 0 after a reset.
 */
public class ClickTimer {
    public long markTime;

    public void mark() {
        markTime = SystemClock.elapsedRealtime();
    }

    public long elapsed() {
        // Before any mark, or after reset, this returns 0 instead of the time since boot.
        return markTime == 0 ? 0 : SystemClock.elapsedRealtime() - markTime;
    }

    public void reset() {
        markTime = 0;
    }
}
