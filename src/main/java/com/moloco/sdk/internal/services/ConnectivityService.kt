/*
 * Polls NonPersistentTransport.isNetworkAvailable for the Android Context until it is true or the
 * timeout ends.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentTransport
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Tells whether the device is online, waiting for a connection when it is not.
 */
class ConnectivityService(private val context: Context) {
    /**
     * True as soon as a network is connected (looked at every 100 ms), false when none was within
     * timeoutMs.
     */
    suspend fun awaitConnection(timeoutMs: Long): Boolean {
        // The first look is immediate, so an online device gives true without delay. Example:
        // offline with timeoutMs 250, it looks at 0, 100 and 200 ms, then gives false.
        return withTimeoutOrNull(timeoutMs) {
            while (!NonPersistentTransport.isNetworkAvailable(context)) {
                delay(100L)
            }
            true
        } ?: false
    }
}
