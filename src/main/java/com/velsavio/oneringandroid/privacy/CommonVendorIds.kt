package com.velsavio.oneringandroid.privacy

import android.content.Context

/**
 * Vendors by their identifier in the IAB Global Vendor List, which is their 1-based position in
 * the stored vendor consent string.
 */
enum class CommonVendorIds(val value: Int) {
    GoogleAdvertisingProducts(755);

    fun getConsentStatus(context: Context): Boolean =
        PrivacyHelper.getVendorConsentStatus(value, context)
}
