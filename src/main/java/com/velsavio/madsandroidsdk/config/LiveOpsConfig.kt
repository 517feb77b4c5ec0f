/*
 * Holds the top-level config read by kotlinx.serialization: key, name, mediation and SDK settings.
 */
package com.velsavio.madsandroidsdk.config

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveOpsConfig (
    val mAdsKey: String,

    val name: String,

    val mediations: Mediations,
    val sdkSettings: SdkSettings
)
