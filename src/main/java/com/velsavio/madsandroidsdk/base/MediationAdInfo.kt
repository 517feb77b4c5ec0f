/*
 * Describes one ad for logs and listeners: ad unit, request, post-bid share, network, placement
 * and revenue. The secondary constructor copies the ids and post-bid percentage from a live ad and
 * turns null placement and revenue into empty and zero. The network name is resolved once at
 * construction.
 */
package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.mediation.Network
import java.util.Locale

class MediationAdInfo(
    val adUnitId: String,
    val requestId: String = "",
    val postBidPercentage: Double? = null,
    adNetwork: String? = null,
    val networkPlacement: String = "",
    adRevenue: Double = 0.0
) {

    constructor() : this("")

    constructor(
        baseAd: ABaseMediationAd,
        adNetwork: String? = null,
        networkPlacement: String? = null,
        adRevenue: Double? = null,
    ) : this(
        adUnitId = baseAd.adUnitId,
        requestId = baseAd.requestId,
        postBidPercentage = baseAd.postBidHandler?.currentPostBidPercentage,
        adNetwork = adNetwork,
        networkPlacement = networkPlacement ?: "",
        adRevenue = adRevenue ?: 0.0
    )

    val networkName: String = adNetwork.getNetworkName()
    /**
     * Settable only within the module, so revenue can change after the info is built.
     */
    var revenue: Double = adRevenue
        internal set

    /**
     * Null or empty gives "unknown", but blank gives "Unknown"; otherwise the first Network entry
     * whose regex matches the lowercased name wins, else spaces become underscores, as "Some Net"
     * to "Some_Net".
     */
    private fun String?.getNetworkName(): String {
        return if (this.isNullOrEmpty()) {
            "unknown"
        } else {
            if (this.trim().isEmpty()) {
                "Unknown"
            } else {
                val lowerName = this.lowercase(Locale.ROOT)
                val network = Network.entries.firstOrNull { it.regex.containsMatchIn(lowerName) }
                network?.name ?: this.replace(" ", "_")
            }
        }
    }

    companion object
}
