// Stands in for the Moloco SDK's createAdInfo with its defaults (no revenue, no creative id), as
// Kotlin callers call it with the ad unit id alone.
@file:JvmName("AdInfos")

package com.moloco.sdk.publisher

fun createAdInfo(adUnitId: String): MolocoAd = MolocoAdKt.createAdInfo(adUnitId, null, null)
