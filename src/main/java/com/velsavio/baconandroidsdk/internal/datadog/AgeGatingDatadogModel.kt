/*
 * Serializable top-level payload: one global section plus an events list, both required.
 */
package com.velsavio.baconandroidsdk.internal.datadog

import kotlinx.serialization.Serializable

@Serializable
internal data class AgeGatingDatadogModel(
    val global: AgeGatingDatadogGlobal,
    val events: List<AgeGatingDatadogEvent>,
)
