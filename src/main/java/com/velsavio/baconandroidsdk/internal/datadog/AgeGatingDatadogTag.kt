/*
 * Holds one metric tag as a name/value pair, serialized under the keys tagName and tagVal.
 */
package com.velsavio.baconandroidsdk.internal.datadog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AgeGatingDatadogTag(
    @SerialName("tagName") val name: String,
    @SerialName("tagVal") val value: String
)
