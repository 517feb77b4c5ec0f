/*
 * Serializable pair of per-format ad units and mediation info.
 */
package com.velsavio.madsandroidsdk.config

import kotlinx.serialization.Serializable

@Serializable
data class MediationConfig (
    val adUnitsPerFormat: AdUnitsPerFormat,

    val mediationInfo: MediationInfo
)
