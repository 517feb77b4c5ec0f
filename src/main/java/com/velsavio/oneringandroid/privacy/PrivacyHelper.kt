/*
 * Exposes consent queries as a singleton that forwards each call to one shared TcfConsentReader,
 * which reads from the shared preferences for the given Context. getGoogleConsentMode combines the
 * purpose consent bits with the Google advertising vendor's consent bit. ConsentModeMapper then
 * turns them into Consent Mode flags.
 */
package com.velsavio.oneringandroid.privacy

import android.content.Context
import com.velsavio.oneringandroid.privacy.internal.ConsentModeMapper
import com.velsavio.oneringandroid.privacy.internal.TcfConsentReader

@Suppress("MemberVisibilityCanBePrivate")
object PrivacyHelper {

    private val tcfConsentReader: TcfConsentReader = TcfConsentReader()
    private val consentModeMapper = ConsentModeMapper()

    fun getAdditionalConsentStatus(identifier: Int, context: Context): Boolean {
        return tcfConsentReader.hasAdditionalConsent(identifier, context)
    }

    fun getGoogleConsentMode(context: Context): GoogleConsentMode {
        val purposeConsentString = tcfConsentReader.getPurposeConsentString(context)
        // The reader looks up this vendor ID at position ID-1 of the vendor consent bit string.
        val isGoogleVendorEnabled = tcfConsentReader.isVendorConsented(CommonVendorIds.GoogleAdvertisingProducts.value, context)
        return consentModeMapper.buildConsentMode(purposeConsentString, isGoogleVendorEnabled)
    }

    fun getTCFConsentString(context: Context): String? {
        return tcfConsentReader.getTcfConsentString(context)
    }

    fun getVendorConsentStatus(identifier: Int, context: Context): Boolean {
        return tcfConsentReader.isVendorConsented(identifier, context)
    }
}
