/*
 * Wraps one nullable mtid string as error metadata.
 */
package com.moloco.sdk.internal.error

internal data class ErrorMetadata(
    val mtid: String?,
)
