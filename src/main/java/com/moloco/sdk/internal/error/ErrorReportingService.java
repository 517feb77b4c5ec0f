/*
 * Writes to the log only and keeps no state, so one instance may serve every caller.
 */
package com.moloco.sdk.internal.error;

import com.moloco.sdk.internal.MolocoLogger;

/**
 * The SDK's error reporter: each of its own errors goes into the SDK's log by name, with the
 * metadata's mtid when there is one.
 */
public final class ErrorReportingService implements ErrorReporter {
    @Override
    public void reportError(String name, ErrorMetadata metadata) {
        String mtid = metadata == null ? null : metadata.getMtid();
        // For example, the name "load_failed" with mtid "7" is logged as "load_failed (mtid 7)";
        // with no metadata or no mtid, only the name is logged.
        MolocoLogger.error("ErrorReportingService", mtid == null ? name : name + " (mtid " + mtid + ")");
    }
}
