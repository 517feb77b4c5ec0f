/*
 * A name-value tag; the name goes through DatadogEventTagEnumSerializer and may be null, the value
 * is text.
 */
package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DatadogTag(
    @Serializable(with = DatadogEventTagEnumSerializer::class)
    val name: DatadogEventTag?,
    val value: String
)
