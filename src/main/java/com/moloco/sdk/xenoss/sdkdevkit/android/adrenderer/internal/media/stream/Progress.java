/*
 * Immutable pair of downloaded and total byte counts, compared and hashed by both values.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import unnamed.BarcodeFormats;

/**
 * Represents current byte-level download progress.
 */
public final class Progress {
    public final long bytesDownloaded;
    public final long totalBytes;

    /**
     * No check ties bytesDownloaded to totalBytes, so any pair of longs is accepted, including
     * zero totals.
     */
    public Progress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Progress)) {
            return false;
        } else {
            Progress progress = (Progress)other;
            if (this.bytesDownloaded != progress.bytesDownloaded) {
                return false;
            } else {
                return this.totalBytes == progress.totalBytes;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones; for (10, 100) the result is 10 *
        // 31 + 100 = 410.
        int hash = Long.hashCode(this.bytesDownloaded);
        return hash * 31 + Long.hashCode(this.totalBytes);
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("Progress(bytesDownloaded=")).append(this.bytesDownloaded).append(", totalBytes=");
        return BarcodeFormats.appendLong(builder, this.totalBytes, ')');
    }
}
