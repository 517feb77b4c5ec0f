package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Configuration model for ad units organized by format type.
 * Used for parsing LiveOps AdUnitsPerFormat section.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AdUnitsPerFormat(
    val banner: AdUnitFormat? = null,
    val mrec: AdUnitFormat? = null,
    val interstitial: AdUnitFormat? = null,
    val rewardedVideo: AdUnitFormat? = null,
)
