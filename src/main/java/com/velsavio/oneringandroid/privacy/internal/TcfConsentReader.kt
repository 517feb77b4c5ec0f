/*
 * Reads IAB TCF consent values from shared preferences and answers per-vendor, per-provider and
 * per-purpose questions. Preferences are read afresh on every call, and nothing is cached. Missing
 * vendor or additional consent values are logged and answered as false. A missing purpose string
 * silently becomes all zeros.
 */
package com.velsavio.oneringandroid.privacy.internal

import android.content.Context
import com.velsavio.oneringandroid.logger.base.error
import com.velsavio.oneringandroid.privacy.logger
import unnamed.sharedPreferences

internal class TcfConsentReader {

    companion object {
        private const val tcfStringKey = "IABTCF_TCString"
        private const val vendorConsentsKey = "IABTCF_VendorConsents"
        private const val addtlConsentKey = "IABTCF_AddtlConsent"
        private const val purposeConsentsKey = "IABTCF_PurposeConsents"
        private const val additionalConsentPartCount = 3
        private const val purposeStringLength = 11
    }

    /**
     * A missing or short value is padded with '0' to 11 characters so that per-index reads in
     * ConsentModeMapper stay in range. For example, "101" becomes "10100000000". Longer strings
     * are kept as they are.
     */
    fun getPurposeConsentString(context: Context): String = (sharedPreferences(context)
        .getString(purposeConsentsKey, "") ?: "")
        .padEnd(purposeStringLength, '0')

    fun hasAdditionalConsent(identifier: Int, context: Context): Boolean {
        return parseAdditionalConsentVendorIds(context)?.contains(identifier) ?: false
    }

    fun getTcfConsentString(context: Context): String? = sharedPreferences(context)
        .getString(tcfStringKey, null)

    fun isVendorConsented(identifier: Int, context: Context): Boolean {
        // TCF vendor IDs start at 1, so vendor 1 is the first character, at index 0.
        return hasVendorConsentBit(index = identifier - 1, context)
    }

    private fun parseAdditionalConsentVendorIds(context: Context): Set<Int>? {
        val additionalConsentString = sharedPreferences(context)
            .getString(addtlConsentKey, null)

        if (additionalConsentString == null) {
            error(logger, PrivacyMessages.tcfMissingMessage)
            return null
        }

        val consentStrings = additionalConsentString.split("~")

        // The value must split on '~' into exactly three parts, and only the middle part is used.
        // For example, "x~7.89.abc~y" gives {7, 89}, because non-numeric entries are dropped.
        if (consentStrings.size != additionalConsentPartCount) {
            error(logger, PrivacyMessages.formatErrorMessage)
            return null
        }

        return consentStrings[1]
            .split(".")
            .mapNotNull { it.toIntOrNull() }
            .toHashSet()
    }

    private fun hasVendorConsentBit(index: Int, context: Context): Boolean {
        val vendorConsentsString = sharedPreferences(context)
            .getString(vendorConsentsKey, null)

        if (vendorConsentsString == null) {
            error(logger, PrivacyMessages.tcfMissingMessage)
            return false
        }

        // An index past the end counts as '0', so a vendor beyond the string's length has no
        // consent. An ID of 0 or less gives a negative index, which also falls back to '0'.
        return vendorConsentsString.getOrElse(index) { '0' } == '1'
    }
}
