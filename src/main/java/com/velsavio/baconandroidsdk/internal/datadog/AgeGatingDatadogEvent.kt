/*
 * Serializable record for one named metric event: its type and its list of instances.
 */
package com.velsavio.baconandroidsdk.internal.datadog

import kotlinx.serialization.Serializable

@Serializable
internal data class AgeGatingDatadogEvent(
    val instances: List<AgeGatingDatadogMetric>,
    val type: String,
    val name: String
)
