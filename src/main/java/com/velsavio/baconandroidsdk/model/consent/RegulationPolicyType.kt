/*
 * The privacy regulations the consent API can report, coded 0 to 5, read and written in JSON
 * through RegulationPolicyTypeSerializer, with no lookup by code.
 */
package com.velsavio.baconandroidsdk.model.consent

import com.velsavio.baconandroidsdk.internal.json.RegulationPolicyTypeSerializer
import kotlinx.serialization.Serializable

/**
 * The privacy regulation that applies to the user, as the consent API reports it.
 */
@Serializable(with = RegulationPolicyTypeSerializer::class)
enum class RegulationPolicyType(val code: Int) {
    Unknown(0),
    GDPR(1),
    CCPA(2),
    CPA(3),
    CTDPA(4),
    OPT_OUT(5),
}
