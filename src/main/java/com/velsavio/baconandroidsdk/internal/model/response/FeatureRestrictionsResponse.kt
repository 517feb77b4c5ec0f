/*
 * Decodes the restrictions answer. Absent region, age_gating or restrictions keys fall back to
 * empty, false and no restrictions, and each Restriction converts to the public model on its own.
 */
package com.velsavio.baconandroidsdk.internal.model.response

import com.velsavio.baconandroidsdk.model.age.AgeFeatureRestriction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The feature restrictions API's answer: the viewer's region, whether the region requires age
 * gating, and the minimum age (or account date) of each restricted feature.
 */
@Serializable
internal data class FeatureRestrictionsResponse(
    @SerialName("region")
    val region: String = "",
    @SerialName("age_gating")
    val ageGating: Boolean = false,
    @SerialName("restrictions")
    val restrictions: List<Restriction> = emptyList(),
) {
    /**
     * feature_id has no default, so one entry without it makes decoding of the whole response
     * throw.
     */
    @Serializable
    data class Restriction(
        @SerialName("feature_id")
        val featureId: String,
        @SerialName("min_age")
        val minimumAge: Int? = null,
        @SerialName("account_date_after")
        val accountDateAfter: String? = null,
    ) {
        fun toAgeFeatureRestriction() = AgeFeatureRestriction(featureId, minimumAge, accountDateAfter)
    }
}
