package com.velsavio.baconandroidsdk.model.age

/**
 * A debug setting: the store's age signals answer with this assessment (or a network error)
 * instead of asking the store.
 */
data class FakeAgeAssessmentConfig(
    val status: AgeUserStatus,
    val ageLower: Int? = null,
    val ageUpper: Int? = null,
    val accessStatus: AgeAssessmentAccessStatus = AgeAssessmentAccessStatus.SHARED,
    val ageRangeSource: AgeRangeSource = AgeRangeSource.UNKNOWN,
    val significantChangeStatus: AgeSignificantChangeStatus = AgeSignificantChangeStatus.UNKNOWN,
    val significantChangeApprovalDate: String? = null,
    val installId: String? = null,
    val simulateNetworkError: Boolean = false,
)
