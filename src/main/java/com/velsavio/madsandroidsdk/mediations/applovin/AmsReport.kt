/*
 * Holds one ad event report that the listeners build when an ad is clicked and hand to a
 * background coroutine.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import com.velsavio.madsandroidsdk.base.AdFormat

internal data class AmsReport(
    val eventType: AppLovinAdEvent, val traceId: String, val timestamp: Long, val adScene: AdFormat, val adUnitId: String,
    var placementId: String = "",
    var adnName: String = "",
    var revenue: Double = 0.0
) {
    /**
     * Prints snake_case field names, which differ from the Kotlin property names.
     */
    override fun toString(): String =
        "AMSReport(event_id=$eventType, trace_id=$traceId, timestamp=$timestamp, ad_scene=$adScene, ad_unit_id=$adUnitId, placement_id=$placementId, adn_name=$adnName, revenue=$revenue)"
}
