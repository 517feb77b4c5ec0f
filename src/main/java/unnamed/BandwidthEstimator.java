/*
 * Keeps the running state of a bandwidth estimate: per-network initial estimates, sample counters,
 * the current estimate and the last value reported. notifySample passes samples on to the
 * listener, dropping empty ones that bring no new estimate.
 */
package unnamed;

import java.util.Map;

/**
 * Estimates the bandwidth from the bytes that streams transfer. Each network type starts at its
 * initial estimate (or the default one); the listener hears each sample.
 */
public class BandwidthEstimator {
    /** Told of each bandwidth sample: its length, the bytes in it and the estimate after it. */
    public interface Listener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }

    public final Map<Integer, Long> initialEstimates;
    public final long defaultEstimate;
    public final boolean resetOnNetworkChange;
    public final Listener listener;
    public final Object clock = new SystemTimeSource();
    public final WeightedPercentile percentile = new WeightedPercentile();
    public int networkType;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalBytesTransferred;
    public long totalElapsedTimeMs;
    /**
     * Starts at Long.MIN_VALUE, so an empty first sample is still reported for any ordinary
     * estimate.
     */
    public long lastReportedBitrateEstimate = Long.MIN_VALUE;

    public BandwidthEstimator(Map<Integer, Long> initialEstimates, long defaultEstimate, boolean resetOnNetworkChange,
            Listener listener) {
        this.initialEstimates = initialEstimates;
        this.defaultEstimate = defaultEstimate;
        this.resetOnNetworkChange = resetOnNetworkChange;
        this.listener = listener;
        // The estimate starts at the default, not at any per-network initial estimate.
        this.bitrateEstimate = defaultEstimate;
    }

    public long initialBitrateEstimate(int networkType) {
        Long estimate = initialEstimates.get(networkType);
        // Falls back to the default for any network type missing from the map; with only type 2
        // mapped to 500000, type 5 gets defaultEstimate.
        return estimate != null ? estimate : defaultEstimate;
    }

    /** An empty sample that leaves the estimate as last reported is not told. */
    public void notifySample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        // A sample is dropped only when all three conditions hold. After 800000 was last reported,
        // (0, 0, 800000) is dropped, while (0, 0, 900000) is reported and becomes the new last
        // value.
        if (elapsedMs == 0 && bytesTransferred == 0 && bitrateEstimate == lastReportedBitrateEstimate) {
            return;
        }
        lastReportedBitrateEstimate = bitrateEstimate;
        listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
    }
}
