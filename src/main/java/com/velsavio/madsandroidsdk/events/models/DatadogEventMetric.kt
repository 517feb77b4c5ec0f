/*
 * One metric instance: an integer value with optional tags, where absent tags decode as null.
 */
package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DatadogEventMetric(
    val tags: List<DatadogTag>? = null,
    val value: Int
)
