/*
 * Shared context for a batch: environment, platform, app version and id, plus optional extra tags.
 */
package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DatadogHeader(
    val environment: String,
    val extraTags: List<DatadogTag>?,
    val platform: String,
    val appVersion: String,
    val appId: String
)
