/*
 * Immutable value holding a chunk size, a streaming switch and the minimum playable duration in
 * seconds accepted when streaming times out, with equality, hashing and text form built over those
 * three plus a fixed disk clean-up limit that is not stored in any field.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import unnamed.ExceptionMessageBuilder;

/**
 * Defines runtime configuration used for media download and streaming behavior.
 */
public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaConfig)) {
            return false;
        } else {
            MediaConfig config = (MediaConfig) other;
            if (this.chunkSize != config.chunkSize) {
                return false;
            } else if (this.isStreamingEnabled != config.isStreamingEnabled) {
                return false;
            } else {
                // Double.compare rather than == makes NaN equal to NaN and treats 0.0 and -0.0 as
                // different, which matches Double.hashCode, so equal objects hash alike.
                return Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, config.minStreamingPlayableDurationOnTimeoutSecs) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = ExceptionMessageBuilder.combineHash(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled);
        hash = (Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + hash) * 31;
        // The fixed 209715200, printed by toString as mediaCacheDiskCleanUpLimit, is not a field,
        // so it shifts every hash by the same amount and keeps hashCode consistent with equals,
        // which ignores it.
        return Integer.hashCode(209715200) + hash;
    }

    @Override
    public final String toString() {
        return "MediaConfig(chunkSize=" + this.chunkSize + ", isStreamingEnabled=" + this.isStreamingEnabled
                + ", minStreamingPlayableDurationOnTimeoutSecs=" + this.minStreamingPlayableDurationOnTimeoutSecs
                + ", mediaCacheDiskCleanUpLimit=209715200)";
    }
}
