/*
 * Reads System.currentTimeMillis, which can jump when the device clock is changed.
 */
package unnamed;

/** The wall clock: the current time in ms since the epoch. */
public final class WallClock {
    public long getTime() {
        return System.currentTimeMillis();
    }
}
