/*
 * Holds process-wide UMP debug settings and turns them into ConsentRequestParameters. The setters
 * store the geography, test device IDs and under-age flag in fields, and also push the geography
 * and IDs into a weakly held ConsentDebugSettings.Builder. If that builder has been collected,
 * getOrCreateBuilder rebuilds it from the stored fields, so the settings still reach
 * buildRequestParameters.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump

import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.velsavio.baconandroidsdk.internal.log.LogMessage
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.consent.UMPDebugGeography
import java.lang.ref.WeakReference

internal object UmpDebugConfig {
    /**
     * This flag goes only into the request parameters and never into the debug builder.
     */
    private var underAgeOfConsent = false

    private var debugSettingsBuilder: WeakReference<ConsentDebugSettings.Builder>? = null

    private var debugGeography: UMPDebugGeography? = null
    /**
     * Grows with each addTestDeviceIds call, and duplicate IDs are kept.
     */
    private var testDeviceIds: Collection<String> = emptyList()

    // The builder is only weakly held; a new one is filled from the stored settings.
    private fun getOrCreateBuilder(context: Context): ConsentDebugSettings.Builder {
        debugSettingsBuilder?.get()?.let { return it }
        return ConsentDebugSettings.Builder(context).also { builder ->
            debugSettingsBuilder = WeakReference(builder)
            testDeviceIds.forEach { builder.addTestDeviceHashedId(it) }
            debugGeography?.let { builder.setDebugGeography(it.umpValue) }
        }
    }

    fun setDebugGeography(context: Context, geography: UMPDebugGeography) {
        SdkLogger.info(LogMessage.UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_GEOGRAPHY_START, geography)
        // The geography is applied to the builder first and then stored, so a builder rebuilt
        // later replays the same value.
        getOrCreateBuilder(context).setDebugGeography(geography.umpValue)
        debugGeography = geography
        SdkLogger.info(LogMessage.UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_GEOGRAPHY_END)
    }

    fun addTestDeviceIds(context: Context, deviceIdentifiers: Collection<String>) {
        SdkLogger.info(
            LogMessage.UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_ADVERTISING_IDS_START,
            deviceIdentifiers.joinToString(separator = ", ", prefix = "[", postfix = "]")
        )
        getOrCreateBuilder(context).apply { deviceIdentifiers.forEach { addTestDeviceHashedId(it) } }
        // Updated after the builder call, so a builder rebuilt just above doesn't add these IDs
        // twice.
        testDeviceIds = testDeviceIds + deviceIdentifiers
        SdkLogger.info(LogMessage.UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_ADVERTISING_IDS_END)
    }

    fun setUnderAgeOfConsent(underAgeOfConsent: Boolean) {
        this.underAgeOfConsent = underAgeOfConsent
    }

    fun buildRequestParameters(context: Context): ConsentRequestParameters {
        // Each call builds fresh debug settings from the current builder, so later setter calls
        // affect only later requests.
        return ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(underAgeOfConsent)
            .apply { setConsentDebugSettings(getOrCreateBuilder(context).build()) }
            .build()
    }
}
