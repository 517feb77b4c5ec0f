/*
 * Serializable request naming a user, device, app bundle, platform and ad network ids, with
 * snake_case serialized names set through SerialName.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterHistoryRequest(
    @SerialName("user_id") val userId: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("bundle_id") val bundleId: String,
    val platform: String,
    @SerialName("ad_network_ids") val adNetworkIds: List<String>
)
