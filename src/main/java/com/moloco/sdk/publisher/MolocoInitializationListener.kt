/*
 * A single-method interface, so Kotlin callers may pass a lambda.
 */
package com.moloco.sdk.publisher

/**
 * Told the outcome of the SDK's initialization.
 */
fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(initStatus: MolocoInitStatus)
}
