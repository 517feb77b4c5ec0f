/*
 * One serializable metric: an integer value with optional tags, null by default.
 */
package com.velsavio.baconandroidsdk.internal.datadog

import kotlinx.serialization.Serializable

@Serializable
internal data class AgeGatingDatadogMetric(
    val tags: List<AgeGatingDatadogTag>? = null,
    val value: Int,
)
