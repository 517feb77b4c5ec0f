package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

/**
 * One assessment of the user's age: the group, the age bounds when known, and the store's
 * details.
 */
@Serializable
data class AgeAssessment(
    val status: AgeUserStatus = AgeUserStatus.UNKNOWN,
    val ageLower: Int? = null,
    val ageUpper: Int? = null,
    val source: AgeSource = AgeSource.BACKEND,
    val parentalControls: AgeParentalControls = AgeParentalControls(),
    val accessStatus: AgeAssessmentAccessStatus = AgeAssessmentAccessStatus.UNKNOWN,
    val ageRangeSource: AgeRangeSource = AgeRangeSource.UNKNOWN,
    val significantChangeStatus: AgeSignificantChangeStatus = AgeSignificantChangeStatus.UNKNOWN,
    val significantChangeApprovalDate: String? = null,
    val installId: String? = null,
)
