/*
 * A convenience wrapper for callers that have no metadata.
 */
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.error.ErrorReporter

/**
 * Reports an error by its name alone, with no metadata.
 */
internal object ErrorReporting {
    fun reportError(reporter: ErrorReporter, name: String) {
        reporter.reportError(name, null)
    }
}
