package com.velsavio.baconandroidsdk.internal.model.response

import kotlinx.serialization.Serializable

/**
 * The body of an API error: a machine code (such as "invalid_age_range") and a message.
 */
@Serializable
internal data class ErrorResponseBody(
    val code: String? = null,
    val message: String? = null,
)
