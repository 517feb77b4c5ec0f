package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Configuration model for an ad unit format containing standard ad units and an optional post-bid ad unit.
 * Used for parsing LiveOps AdUnitFormat section.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AdUnitFormat(
    val standardAdUnits: List<StandardAdUnit>? = null,
    val postBidAdUnit: StandardAdUnit? = null,
)
