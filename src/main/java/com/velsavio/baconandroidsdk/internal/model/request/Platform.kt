/*
 * Lists the two client platforms, each stored in stringValue and serialized as the same lowercase
 * string from PlatformValues.
 */
package com.velsavio.baconandroidsdk.internal.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Platform(val stringValue: String) {
    @SerialName(PlatformValues.ANDROID)
    Android(PlatformValues.ANDROID),
    
    @SerialName(PlatformValues.IOS)
    iOS(PlatformValues.IOS)
}
