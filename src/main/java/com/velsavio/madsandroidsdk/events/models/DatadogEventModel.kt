/*
 * One named event: its metric instances plus a type read through AnalyticsEnumSerializer, which
 * may be null.
 */
package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DatadogEventModel(
    val instances: List<DatadogEventMetric>,
    @Serializable(with = AnalyticsEnumSerializer::class)
    val type: Analytics?,
    val name: String
)
