/*
 * Converts RegulationPolicyType to and from lowercase JSON strings by giving the generic
 * EnumSerializer two mappers and Unknown as its fallback. The companion keeps both conversion
 * tables and exposes them through static decode and encode.
 */
package com.velsavio.baconandroidsdk.internal.json

import com.velsavio.baconandroidsdk.internal.age.policy.PolicyResultMapper
import com.velsavio.baconandroidsdk.model.consent.RegulationPolicyType

internal class RegulationPolicyTypeSerializer : EnumSerializer<RegulationPolicyType>(
    RegulationPolicyType::class,
    RegulationPolicyType.Unknown,
    PolicyResultMapper(28) as (String) -> RegulationPolicyType?,
    PolicyResultMapper(29) as (RegulationPolicyType) -> String
) {
    companion object {
        // The two steps of this serializer, for their callback class.
        @JvmStatic
        fun decode(serialName: String) = serialNameToRegulationPolicyType(serialName)

        @JvmStatic
        fun encode(regulationPolicyType: RegulationPolicyType) = regulationPolicyTypeToSerialName(regulationPolicyType)

        /**
         * Unlike the consent popup table, unmatched names give null rather than Unknown. That
         * includes "unknown" itself, which the encoder below writes, so decoding "unknown" only
         * yields Unknown where a null is replaced by a default, as EnumSerializer does.
         */
        private fun serialNameToRegulationPolicyType(serialName: String): RegulationPolicyType? =
            when (serialName) {
                "ccpa" -> RegulationPolicyType.CCPA
                "cpa" -> RegulationPolicyType.CPA
                "ctdpa" -> RegulationPolicyType.CTDPA
                "gdpr" -> RegulationPolicyType.GDPR
                "optout" -> RegulationPolicyType.OPT_OUT
                else -> null
            }

        private fun regulationPolicyTypeToSerialName(regulationPolicyType: RegulationPolicyType) =
            when (regulationPolicyType) {
                RegulationPolicyType.CCPA -> "ccpa"
                RegulationPolicyType.CPA -> "cpa"
                RegulationPolicyType.CTDPA -> "ctdpa"
                RegulationPolicyType.GDPR -> "gdpr"
                RegulationPolicyType.OPT_OUT -> "optout"
                RegulationPolicyType.Unknown -> "unknown"
            }
    }
}
