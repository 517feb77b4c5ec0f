/*
 * Decides from an age assessment and a region whether automatic underage deletion applies.
 * requiresDeletionPrompt reports when the signals place the user at or above the region's
 * threshold, and resolveRequestRange picks a range to request when they place the user below it.
 * Both first require signals shared from the Google Play source, then normalize the region and
 * check Brazil (threshold 18) before the US (threshold 13); every other region yields false or
 * null.
 */
package com.velsavio.baconandroidsdk.internal.forget

import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange
import com.velsavio.baconandroidsdk.model.age.AgeAssessment
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus
import com.velsavio.baconandroidsdk.model.age.AgeGatingData
import com.velsavio.baconandroidsdk.model.age.AgeSource
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus
import java.util.Locale

internal object AgeGatingPolicy {
    private const val BRAZIL_REGION_CODE = "BR"
    private const val UNDER_13_AGE_THRESHOLD = 13
    private const val US_REGION_CODE = "US"
    private const val ADULT_AGE_THRESHOLD = 18

    /**
     * For example " us-ca " becomes "US-CA" and takes the US branch, where status SUPERVISED or
     * VERIFIED, or a lower bound of 13 or more, returns true.
     */
    fun requiresDeletionPrompt(data: AgeGatingData): Boolean {
        if (!hasSharedAgeSignals(data.assessment)) {
            return false
        }
        val region = normalizeRegion(data.featureRestrictions.region)
        return when {
            isBrazilRegion(region) -> isAdult(data.assessment)
            isUsRegion(region) -> isOlderThanUnder13(data.assessment)
            else -> false
        }
    }

    fun hasRequestRange(data: AgeGatingData): Boolean = resolveRequestRange(data) != null

    /**
     * A null input or unshared signals give null. For example, with no matching status, an age
     * range of 13 to 17 gives Under18 in Brazil because 17 is below 18, but null in the US because
     * 17 is not below 13.
     */
    fun resolveRequestRange(data: AgeGatingData?): DeletionAgeRange? {
        val safeData = data ?: return null
        if (!hasSharedAgeSignals(safeData.assessment)) {
            return null
        }
        val region = normalizeRegion(safeData.featureRestrictions.region)
        return when {
            isBrazilRegion(region) ->
                if (isUnder18(safeData.assessment)) DeletionAgeRange.Under18 else null
            isUsRegion(region) ->
                if (isUnder13(safeData.assessment)) DeletionAgeRange.Under13 else null
            else -> null
        }
    }

    /**
     * Only NOT_SHARED and VERIFICATION_REQUIRED are rejected, so any other access status counts as
     * shared, provided the source is Google Play age signals.
     */
    private fun hasSharedAgeSignals(assessment: AgeAssessment): Boolean =
        assessment.source == AgeSource.GOOGLE_PLAY_AGE_SIGNALS &&
            assessment.accessStatus != AgeAssessmentAccessStatus.NOT_SHARED &&
            assessment.accessStatus != AgeAssessmentAccessStatus.VERIFICATION_REQUIRED

    private fun isAdult(assessment: AgeAssessment): Boolean =
        assessment.status == AgeUserStatus.VERIFIED ||
            (assessment.ageLower != null && assessment.ageLower >= ADULT_AGE_THRESHOLD)

    private fun isOlderThanUnder13(assessment: AgeAssessment): Boolean =
        assessment.status == AgeUserStatus.SUPERVISED ||
            assessment.status == AgeUserStatus.VERIFIED ||
            (assessment.ageLower != null && assessment.ageLower >= UNDER_13_AGE_THRESHOLD)

    private fun isUnder13(assessment: AgeAssessment): Boolean =
        assessment.status == AgeUserStatus.UNDER_13 ||
            (assessment.ageUpper != null && assessment.ageUpper < UNDER_13_AGE_THRESHOLD)

    /**
     * SUPERVISED counts as under 18 here even without bounds, while the US check treats a
     * SUPERVISED user as 13 or older.
     */
    private fun isUnder18(assessment: AgeAssessment): Boolean =
        assessment.status == AgeUserStatus.UNDER_13 ||
            assessment.status == AgeUserStatus.SUPERVISED ||
            (assessment.ageUpper != null && assessment.ageUpper < ADULT_AGE_THRESHOLD)

    /**
     * Locale.ROOT keeps the upper-casing independent of the device language.
     */
    private fun normalizeRegion(region: String): String = region.trim().uppercase(Locale.ROOT)

    /**
     * Matches "BR" or a subdivision such as "BR-SP", but not "BRA", since the prefix needs the
     * hyphen.
     */
    private fun isBrazilRegion(region: String): Boolean =
        region == BRAZIL_REGION_CODE || region.startsWith("BR-")


    private fun isUsRegion(region: String): Boolean =
        region == US_REGION_CODE || region.startsWith("US-")
}
