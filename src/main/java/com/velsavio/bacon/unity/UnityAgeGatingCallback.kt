/*
 * Declares the callbacks through which age gating results reach Unity, with every result flattened
 * into integers, booleans, strings and arrays rather than model objects. The two data callbacks
 * share one identical parameter list, so a field added to either must be added to the other and to
 * every implementation. The three failure callbacks each pass only an integer code and a message.
 */
package com.velsavio.bacon.unity

/**
 * Callback interface for age gating events delivered to Unity.
 *
 * For the public API, use [com.velsavio.baconandroidsdk.api.AgeGatingListener] directly.
 */
interface UnityAgeGatingCallback {

    /**
     * The age range arrives as separate lower and upper bounds, and feature restrictions arrive as
     * three separate arrays rather than a list of objects.
     */
    fun onAgeGatingDataAvailable(
        status: Int,
        ageLower: Int,
        ageUpper: Int,
        source: Int,
        accessStatus: Int,
        ageRangeSource: Int,
        significantChangeStatus: Int,
        significantChangeApprovalDate: String,
        installId: String,
        communicationLimits: Boolean,
        significantAppChangeApproval: Boolean,
        featureIds: Array<String>,
        minimumAges: IntArray,
        accountDates: Array<String>,
        region: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
        underAgeOfConsent: Boolean,
        isAgeGatingRequired: Boolean
    )

    fun onAgeAssessmentFailed(
        errorCode: Int,
        errorMsg: String
    )

    fun onAgeAssessmentRecoverableFailure(
        errorCode: Int,
        errorMsg: String
    )

    fun onSetUserAgeAnswerFailure(
        errorCode: Int,
        errorMsg: String
    )

    /**
     * Takes no arguments, so it carries no age data.
     */
    fun onAgeGatingExternally()

    /**
     * Takes the same parameters in the same order as onAgeGatingDataAvailable.
     */
    fun onUserMustBeBlockedDueToAge(
        status: Int,
        ageLower: Int,
        ageUpper: Int,
        source: Int,
        accessStatus: Int,
        ageRangeSource: Int,
        significantChangeStatus: Int,
        significantChangeApprovalDate: String,
        installId: String,
        communicationLimits: Boolean,
        significantAppChangeApproval: Boolean,
        featureIds: Array<String>,
        minimumAges: IntArray,
        accountDates: Array<String>,
        region: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
        underAgeOfConsent: Boolean,
        isAgeGatingRequired: Boolean
    )
}
