/*
 * Translates a TCF purpose consent bit string into Google Consent Mode flags, but only when the
 * Google advertising vendor has consent. Without that consent every flag stays false.
 */
package com.velsavio.oneringandroid.privacy.internal

import com.velsavio.oneringandroid.logger.base.debug
import com.velsavio.oneringandroid.privacy.GoogleConsentMode
import com.velsavio.oneringandroid.privacy.logger

@Suppress("MemberVisibilityCanBePrivate", "ComplexMethod")
internal class ConsentModeMapper {

    @Suppress("ComplexMethod")
    fun buildConsentMode(purposeConsentStr: String, isGoogleVendorEnabled: Boolean): GoogleConsentMode {
        debug(logger, "Purpose consent bits: $purposeConsentStr")

        if (!isGoogleVendorEnabled) {
            return GoogleConsentMode()
        }

        // Each purpose reads the character at its enum ordinal, so enum order must match bit
        // order. Indexing throws if the string is shorter than the entry count, which is why
        // TcfConsentReader pads it to 11 characters.
        val purposeToPurposeEnabled: Map<TcfPurpose, Boolean> = TcfPurpose
            .entries
            .associateWith { purposeConsentStr[it.ordinal] == '1' }
        debug(logger, "Purpose consent purposes: ${purposeToPurposeEnabled.entries.joinToString(separator = ",", prefix = "Purpose consents [", postfix = "\n]") { it.toLogString() }}")

        // Analytics storage and ad storage both follow the purpose 1 bit alone. For example,
        // consent to purposes 1 and 2 only gives both storage flags true and the other two false,
        // because ad user data also needs purposes 7 and 9.
        val adStorage = purposeToPurposeEnabled.isAllPurposesEnabled(TcfPurpose.STORE_AND_OR_ACCESS_INFORMATION_ON_A_DEVICE_1)
        val adPersonalization = purposeToPurposeEnabled.isAllPurposesEnabled(
            TcfPurpose.CREATE_PROFILES_FOR_PERSONALISED_ADVERTISING_3,
            TcfPurpose.USE_PROFILES_TO_SELECT_PERSONALISED_ADVERTISING_4,
        )
        val consentMode = GoogleConsentMode(
            analyticsStorage = adStorage,
            adStorage = adStorage,
            adUserData = purposeToPurposeEnabled.isAllPurposesEnabled(
                TcfPurpose.USE_LIMITED_DATA_TO_SELECT_ADVERTISING_2,
                TcfPurpose.MEASURE_ADVERTISING_PERFORMANCE_7,
                TcfPurpose.UNDERSTAND_AUDIENCES_THROUGH_STATISTICS_OR_COMBINATIONS_OF_DATA_FROM_DIFFERENT_SOURCES_9,
            ),
            adPersonalization = adPersonalization,
        )
        debug(logger, "Consent Mode: $consentMode")

        return consentMode
    }

    /**
     * An empty argument list gives false instead of all()'s vacuous true, and a purpose missing
     * from the map counts as not enabled.
     */
    private fun Map<TcfPurpose, Boolean>.isAllPurposesEnabled(vararg purposes: TcfPurpose): Boolean {
        if (purposes.isEmpty()) return false
        return purposes.all { get(it) == true }
    }

    /**
     * Puts each entry on its own tab-indented line for the debug dump.
     */
    private fun Map.Entry<*, *>.toLogString(): String {
        return "\n\t$key = $value"
    }
}
