/*
 * Serializable holder of age feature restrictions and a region; both default to empty, so missing
 * fields still decode.
 */
package com.velsavio.baconandroidsdk.model.age

import com.velsavio.baconandroidsdk.model.validation.BaseDataDateExpiryValidation
import kotlinx.serialization.Serializable

@Serializable
data class FeatureRestrictionsData(
    val restrictions: List<AgeFeatureRestriction> = listOf(),
    val region: String = ""
) : BaseDataDateExpiryValidation()
