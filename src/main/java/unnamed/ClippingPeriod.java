/*
 * Clips a wrapped period's buffered position to an end point, and tracks whether an initial
 * discontinuity is still pending. The constructor's choice sets that flag.
 */
package unnamed;

import java.util.function.LongSupplier;

/**
 * A period clipped to the span from startUs to endUs (Long.MIN_VALUE, the end of the source: no
 * end). Until its initial discontinuity is reported, its streams hold back their samples.
 */
public final class ClippingPeriod {
    /** The unset time: no discontinuity pending. */
    public static final long TIME_UNSET = -9223372036854775807L;

    public final LongSupplier bufferedPositionUs;
    public final long startUs;
    public final long endUs;
    public long pendingInitialDiscontinuityPositionUs;

    /**
     * bufferedPositionUs gives the wrapped period's buffered position; with an initial
     * discontinuity, one is pending at startUs until it is reported.
     */
    public ClippingPeriod(LongSupplier bufferedPositionUs, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.bufferedPositionUs = bufferedPositionUs;
        this.startUs = startUs;
        this.endUs = endUs;
        // TIME_UNSET is Long.MIN_VALUE + 1, so it never collides with the no-end marker
        // Long.MIN_VALUE.
        this.pendingInitialDiscontinuityPositionUs = enableInitialDiscontinuity ? startUs : TIME_UNSET;
    }

    public boolean isPendingInitialDiscontinuity() {
        return pendingInitialDiscontinuityPositionUs != TIME_UNSET;
    }

    /** The wrapped period's buffered position, or the end of the source once it reaches the clip end. */
    public long getBufferedPositionUs() {
        long position = bufferedPositionUs.getAsLong();
        // With endUs at 5000000, a wrapped position of 5200000 reports the end of the source,
        // while 4000000 passes through unchanged. With no end, only the wrapped Long.MIN_VALUE
        // maps to the end.
        if (position == Long.MIN_VALUE || (endUs != Long.MIN_VALUE && position >= endUs)) {
            return Long.MIN_VALUE;
        }
        return position;
    }
}
