/*
 * Normalises HTTP request settings when constructed: endpoint and country are kept as given. A
 * null or negative timeout falls back to ten seconds, and a null platform-data flag falls back to
 * false; each fallback logs a warning.
 */
package com.velsavio.baconandroidsdk.model.config

import com.velsavio.baconandroidsdk.internal.log.SdkLogger

class ApiConfig(
    endpointUrl: String,
    country: String? = null,
    includePlatformData: Boolean? = null,
    fetchTimeoutSeconds: Int? = null,
) {
    internal val endpointUrl: String = endpointUrl
    internal val country: String? = country
    internal val includePlatformData: Boolean
    internal val expirationTimeMilliseconds: Int

    init {
        // Seconds are converted to milliseconds and zero is kept, so 30 gives 30000 and 0 gives 0.
        expirationTimeMilliseconds = fetchTimeoutSeconds?.takeIf { it >= 0 }?.times(1000) ?: run {
            val defaultMs = 10000
            SdkLogger.warnWithTag(
                this,
                "Using default http request timeout of ${defaultMs} milliseconds.",
                null
            )
            defaultMs
        }

        this.includePlatformData = includePlatformData ?: run {
            SdkLogger.warnWithTag(
                this,
                "Not including platform data on http requests for consent policies fetching.",
                null
            )
            false
        }
    }

    companion object
}
