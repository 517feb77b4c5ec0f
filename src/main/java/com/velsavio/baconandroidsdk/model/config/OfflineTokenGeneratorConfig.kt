/*
 * Builds offline token generation settings, keeping the key and game id as given and filling each
 * optional value with a logged default. A null or negative birth date is derived from the current
 * clock, a null or negative expiry becomes 43200 seconds, and a null algorithm becomes HmacSHA384.
 */
package com.velsavio.baconandroidsdk.model.config

import com.velsavio.baconandroidsdk.internal.log.SdkLogger

class OfflineTokenGeneratorConfig(
    offlineTokenKey: String,
    offlineGameId: String,
    userDateOfBirthEpochSecs: Long? = null,
    offlineTokenExpirationTimeSecs: Long? = null,
    hashingAlgorithm: HashingAlgorithm? = null
) {
    val offlineTokenKey: String = offlineTokenKey
    val offlineGameId: String = offlineGameId
    val offlineDateOfBirthEpochSecs: Long
    val offlineTokenExpirationTimeSecs: Long
    val hashingAlgorithm: HashingAlgorithm

    init {
        // Zero is accepted as a birth date. Only null or negative values use the clock-based
        // fallback, so the default depends on when the object is constructed.
        offlineDateOfBirthEpochSecs = userDateOfBirthEpochSecs?.takeIf { it >= 0 } ?: run {
            val currentEpochSec = System.currentTimeMillis() / 1000
            SdkLogger.debugWithTag(this, "Current time epoch seconds: $currentEpochSec", null)

            val yearsInSeconds = 578534400L
            SdkLogger.debugWithTag(this, "18 years in seconds: $yearsInSeconds", null)

            // For example, a current time of 1,000,000,000 seconds gives a birth date of
            // 421,465,600.
            val birthdate = currentEpochSec - yearsInSeconds
            SdkLogger.warnWithTag(
                this,
                "Offline birth date has not been set, assuming 18 years of age, epoch seconds: $birthdate",
                null
            )
            birthdate
        }

        // Zero expiry is kept as given, and 43200 seconds is the 12 hours named in the log.
        this.offlineTokenExpirationTimeSecs = offlineTokenExpirationTimeSecs?.takeIf { it >= 0 } ?: run {
            val defaultExpiry = 43200L
            SdkLogger.warnWithTag(
                this,
                "Using default expiration token value of 12 hours (43200 seconds).",
                null
            )
            defaultExpiry
        }

        this.hashingAlgorithm = hashingAlgorithm ?: run {
            val defaultAlgo = HashingAlgorithm.HmacSHA384
            SdkLogger.warnWithTag(
                this,
                "Using default token hashing algorithm $defaultAlgo.",
                null
            )
            defaultAlgo
        }
    }

    companion object
}
