package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

/**
 * The parental controls that apply to a supervised user.
 */
@Serializable
data class AgeParentalControls(
    val communicationLimits: Boolean = false,
    val significantAppChangeApprovalRequired: Boolean = false,
)
