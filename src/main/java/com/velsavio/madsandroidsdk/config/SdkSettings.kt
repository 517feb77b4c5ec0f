package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * SDK settings configuration.
 * Used for parsing LiveOps SdkSettings section.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class SdkSettings(
    val liveOpsConnectionTimeout: Double? = null,
    val debugLogs: Boolean? = null,
    val mediationTestMode: Boolean? = null,
    val dataDogSampleRate: Int? = null,
    val dataDeletion: Boolean? = null,
)
