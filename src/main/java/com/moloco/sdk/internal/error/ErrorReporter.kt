/*
 * A single-method contract; Kotlin callers may leave out the metadata, which then is null.
 */
package com.moloco.sdk.internal.error

/**
 * Takes the SDK's own errors by name, with their metadata when there is any.
 */
internal interface ErrorReporter {
    fun reportError(name: String, metadata: ErrorMetadata? = null)
}
