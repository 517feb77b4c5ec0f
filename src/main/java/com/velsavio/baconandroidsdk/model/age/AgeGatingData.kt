/*
 * Holds an age assessment, feature restrictions and two gating flags, which are serialized even at
 * their defaults. The companion derives underAgeOfConsent from the assessment and the region in
 * FeatureRestrictionsData. The three-argument constructor fixes that flag to false.
 */
package com.velsavio.baconandroidsdk.model.age

import java.util.Locale
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class AgeGatingData(
    val assessment: AgeAssessment = AgeAssessment(),
    val featureRestrictions: FeatureRestrictionsData = FeatureRestrictionsData(),
    @EncodeDefault
    val isAgeGatingRequired: Boolean = true,
    @EncodeDefault
    val underAgeOfConsent: Boolean = false,
) {
    /**
     * Does not compute underAgeOfConsent; withComputedUnderAgeOfConsent derives it.
     */
    constructor(
        assessment: AgeAssessment,
        featureRestrictions: FeatureRestrictionsData,
        isAgeGatingRequired: Boolean,
    ) : this(assessment, featureRestrictions, isAgeGatingRequired, false)

    companion object {
        fun computeUnderAgeOfConsent(
            assessment: AgeAssessment,
            region: String,
        ): Boolean {
            // An unshared assessment, or one still needing verification, is never treated as under
            // age of consent.
            if (
                assessment.accessStatus == AgeAssessmentAccessStatus.NOT_SHARED ||
                assessment.accessStatus == AgeAssessmentAccessStatus.VERIFICATION_REQUIRED
            ) {
                return false
            }

            // Nothing known about the user's age
            if (
                assessment.status == AgeUserStatus.UNKNOWN &&
                assessment.ageLower == null &&
                assessment.ageUpper == null
            ) {
                return false
            }

            val upperAge = assessment.ageUpper
            // The region is trimmed and upper-cased, so " br-sp" gives 18 and "us-ca" gives 13.
            // Any other region returns false before ages are checked.
            val minimumAge = when {
                region.trim().uppercase(Locale.ROOT).let { normalizedRegion ->
                    normalizedRegion == "BR" || normalizedRegion.startsWith("BR-")
                } -> 18
                region.trim().uppercase(Locale.ROOT).let { normalizedRegion ->
                    normalizedRegion == "US" || normalizedRegion.startsWith("US-")
                } -> 13
                else -> return false
            }

            // Example: ageUpper 15 in BR (threshold 18) returns true.
            if (upperAge != null && upperAge < minimumAge) {
                return true
            }

            // With only a lower bound, a bound below the threshold also counts as under age.
            // Example: ageLower 12 in the US returns true.
            if (assessment.ageUpper == null && assessment.ageLower != null && assessment.ageLower < minimumAge) {
                return true
            }

            // If either bound is known and did not match above, the result is false. The status is
            // read only when both bounds are null.
            if (assessment.ageUpper != null || assessment.ageLower != null) {
                return false
            }

            return when (assessment.status) {
                AgeUserStatus.UNKNOWN,
                AgeUserStatus.VERIFIED,
                -> false

                // Counts as under age only where the threshold is 18, which here means BR.
                AgeUserStatus.SUPERVISED -> minimumAge >= 18

                AgeUserStatus.UNDER_13 -> true
            }
        }

        fun withComputedUnderAgeOfConsent(
            assessment: AgeAssessment,
            featureRestrictions: FeatureRestrictionsData,
            isAgeGatingRequired: Boolean,
        ): AgeGatingData =
            AgeGatingData(
                assessment = assessment,
                featureRestrictions = featureRestrictions,
                isAgeGatingRequired = isAgeGatingRequired,
                underAgeOfConsent = computeUnderAgeOfConsent(assessment, featureRestrictions.region),
            )
    }
}
