/*
 * Reacts to a new network type by updating a shared BandwidthEstimator while holding its lock.
 * Once a non-zero type is known, further changes are ignored unless the estimator allows a reset
 * on network change. A real change to a type other than 0, 1 or 8 seeds a fresh bitrate estimate
 * for that type and reports the partly collected sample. It then clears the byte, time and
 * percentile counters, so later samples start from zero.
 */
package unnamed;

import android.os.SystemClock;

public final class StateTransitionHandler {
    public final BandwidthEstimator target;

    public StateTransitionHandler(BandwidthEstimator target) {
        this.target = target;
    }

    public final void setState(int someState) {
        BandwidthEstimator estimator = this.target;
        synchronized (estimator) {
            int currState = estimator.networkType;
            if (currState != 0) {
                if (!estimator.resetOnNetworkChange) {
                    return;
                }
            }

            if (currState != someState) {
                estimator.networkType = someState;
                if (someState == 1 || someState == 0 || someState == 8) {
                    return;
                }
                estimator.bitrateEstimate = estimator.initialBitrateEstimate(someState);
                ((SystemTimeSource) estimator.clock).getClass();
                long elapsedSinceBoot = SystemClock.elapsedRealtime();
                int elapsedSinceLastFlushMs =
                        estimator.streamCount > 0 ? (int) (elapsedSinceBoot - estimator.sampleStartTimeMs) : 0;
                estimator.notifySample(elapsedSinceLastFlushMs, estimator.sampleBytesTransferred, estimator.bitrateEstimate);
                estimator.sampleStartTimeMs = elapsedSinceBoot;
                estimator.sampleBytesTransferred = 0;
                estimator.totalBytesTransferred = 0;
                estimator.totalElapsedTimeMs = 0;
                WeightedPercentile slidingPercentile = estimator.percentile;
                slidingPercentile.samples.clear();
                slidingPercentile.sortOrder = -1;
                slidingPercentile.nextSampleIndex = 0;
                slidingPercentile.totalWeight = 0;
                return;
            }
        }
    }
}
