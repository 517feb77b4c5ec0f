/*
 * Each call reads SystemClock.elapsedRealtime afresh; the instance holds no state.
 */
package unnamed;

import android.os.SystemClock;

/** The monotonic clock: ms since boot, sleep included. */
public final class UptimeClock {
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
