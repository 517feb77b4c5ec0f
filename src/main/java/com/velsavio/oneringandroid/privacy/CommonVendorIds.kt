/*
 * Looks up a vendor's consent through PrivacyHelper by a numeric vendor id. The id comes from the
 * entry itself when it is nonzero, and from the manifest otherwise.
 */
package com.velsavio.oneringandroid.privacy

import android.content.Context
import android.content.pm.PackageManager

/**
 * Vendors by their identifier in the IAB Global Vendor List, which is their 1-based position in
 * the stored vendor consent string. A vendor without a fixed identifier (0) takes it from the
 * game's settings (see [getVendorConsent]).
 */
enum class CommonVendorIds(val value: Int) {
    GoogleAdvertisingProducts(755),
    Serafino(0);

    fun getConsentStatus(context: Context): Boolean = getVendorConsent(name, context, value)

    companion object {
        /**
         * The consent of vendor [name]: its identifier is [fixedId] or else the app manifest's
         * meta-data `com.velsavio.oneringandroid.privacy.VENDOR_ID.<name>`; without one, false.
         */
        @JvmStatic
        fun getVendorConsent(name: String, context: Context, fixedId: Int = 0): Boolean {
            // A nonzero fixedId wins and the manifest is never read, so GoogleAdvertisingProducts
            // skips it; with 0, Bundle.getInt returns 0 for a missing key.
            val id = fixedId.takeIf { it != 0 } ?: context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getInt("com.velsavio.oneringandroid.privacy.VENDOR_ID.$name") ?: 0
            // An id of 0 returns false without asking PrivacyHelper.
            return id != 0 && PrivacyHelper.getVendorConsentStatus(id, context)
        }
    }
}
