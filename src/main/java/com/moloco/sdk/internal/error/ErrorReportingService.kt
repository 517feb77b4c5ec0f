package com.moloco.sdk.internal.error

import com.moloco.sdk.acm.recorder.MetricsRecorder

/**
 * Reports errors into the operational metrics: each error is kept as a failed step under its name
 * until the recorder's steps are sent.
 */
internal class ErrorReportingService(private val recorder: MetricsRecorder) : ErrorReporter {
    override fun reportError(name: String, metadata: ErrorMetadata?) {
        val report = recorder.start(name)
        report.stop(false)
        recorder.record(report)
    }
}
