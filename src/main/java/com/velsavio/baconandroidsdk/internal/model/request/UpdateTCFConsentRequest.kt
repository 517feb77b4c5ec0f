/*
 * Carries the body for updating a device's TCF consent, with the platform, device ID and TCF
 * string serialized under the short keys plt, dev and tcf.
 */
package com.velsavio.baconandroidsdk.internal.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateTCFConsentRequest(
    @SerialName(PLATFORM_KEY)
    val platform: Platform,
    @SerialName(DEVICE_ID_KEY) 
    val deviceId: String,
    @SerialName(TCF_KEY) 
    val tcfStr: String
) {
    /**
     * These keys are public, unlike those in the JWT models, so other code can refer to them.
     */
    companion object {
        const val PLATFORM_KEY = "plt"
        const val DEVICE_ID_KEY = "dev"
        const val TCF_KEY = "tcf"
    }
}
