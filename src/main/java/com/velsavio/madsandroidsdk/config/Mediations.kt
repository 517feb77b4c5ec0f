package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Configuration model wrapping Standard and Post-Bid Mediation configurations.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class Mediations(
    val standardMediations: List<MediationConfig>? = null,
    val postBidMediations: List<MediationConfig>? = null,
)
