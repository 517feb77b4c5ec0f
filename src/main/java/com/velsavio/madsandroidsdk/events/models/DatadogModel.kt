/*
 * Top-level payload: one header plus the list of events sent with it.
 */
package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DatadogModel(
    val global: DatadogHeader,
    val events: List<DatadogEventModel>
)
