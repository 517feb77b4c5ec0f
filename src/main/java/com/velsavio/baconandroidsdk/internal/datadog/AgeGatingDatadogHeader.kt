/*
 * Serializable global header with environment, platform, app version and app id, plus optional
 * extra tags, which default to null.
 */
package com.velsavio.baconandroidsdk.internal.datadog

import kotlinx.serialization.Serializable

@Serializable
internal data class AgeGatingDatadogHeader(
    val environment: String,
    val extraTags: List<AgeGatingDatadogTag>? = null,
    val platform: String,
    val appVersion: String,
    val appId: String
)
