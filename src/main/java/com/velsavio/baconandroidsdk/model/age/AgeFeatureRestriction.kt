/*
 * Serializable per-feature age rule; minimum age and account-date string default to null.
 */
package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

@Serializable
data class AgeFeatureRestriction(
    val featureId: String,
    val minimumAge: Int? = null,
    val accountDateAfterString: String? = null
)
