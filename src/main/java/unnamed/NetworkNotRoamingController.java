/*
 * Constraint controller with tracker id 7 for entries whose required network type is 4.
 */
package unnamed;

public final class NetworkNotRoamingController extends ConstraintController {
    public final int trackerId;

    public NetworkNotRoamingController(final ConstraintTracker tracker) {
        super(tracker);
        this.trackerId = 7;
    }

    @Override
    public final boolean meetsRequirement(final CacheEntry cacheEntry) {
        return cacheEntry.constraints.requiredNetworkType == 4;
    }

    @Override
    public final int getTrackerId() {
        return this.trackerId;
    }

    @Override
    public final boolean isWithinLimit(final Object o) {
        final NetworkState state = (NetworkState)o;
        // True unless the network is connected and not roaming; for example, connected while
        // roaming gives true.
        return !state.isConnected || !state.isNotRoaming;
    }

    static {
        EventLogger.createTag("NetworkNotRoamingCtrlr");
    }
}
