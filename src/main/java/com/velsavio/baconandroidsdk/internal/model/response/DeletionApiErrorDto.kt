/*
 * Error body decoded from the deletion API; both fields must be present.
 */
package com.velsavio.baconandroidsdk.internal.model.response

import kotlinx.serialization.Serializable

@Serializable
internal class DeletionApiErrorDto(
    val error: String,
    val message: String,
)
