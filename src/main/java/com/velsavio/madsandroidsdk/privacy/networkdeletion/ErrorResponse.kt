package com.velsavio.madsandroidsdk.privacy.networkdeletion

import kotlinx.serialization.Serializable

/**
 * Represents the error response from the backend.
 * 
 * @property error Error message describing what went wrong.
 * @property details Optional additional details about the error.
 */
@Serializable
data class ErrorResponse(
    val error: String,
    val details: String? = null
)
