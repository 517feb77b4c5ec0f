/*
 * Bundles a context with a wall clock and an uptime clock, so every object built from one factory
 * reads the same clocks; all three are fixed at construction.
 */
package unnamed;

import android.content.Context;

/** The context that a factory builds its objects in, with the wall and monotonic clocks they read. */
public final class ContextFactory {
    public final Context context;
    public final WallClock wallClock;
    public final UptimeClock uptimeClock;

    public ContextFactory(Context context, WallClock wallClock, UptimeClock uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
