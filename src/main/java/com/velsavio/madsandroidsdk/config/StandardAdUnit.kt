/*
 * Describes one ad unit by its id plus optional tuning values and linked ids.
 */
package com.velsavio.madsandroidsdk.config

import kotlinx.serialization.Serializable

/**
 * Only adUnitId is required; any other field missing from the input decodes as null rather than
 * zero.
 */
@Serializable
data class StandardAdUnit (
    val adUnitId: String,
    val retryLimit: Int? = null,
    val loadTimeout: Double? = null,
    val adMobPreloadBuffer: Int? = null,
    val adMobPreloadTimeoutSeconds: Double? = null,
    val priceFloorPercentages: List<Double>? = null,
    val amazonAdUnitId: String? = null,
    val amazonLeaderAdUnitId: String? = null,
    val amazonBannerAdUnitId: String? = null
)
