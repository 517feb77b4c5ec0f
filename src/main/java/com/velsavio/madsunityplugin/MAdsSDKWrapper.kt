/*
 * Exposes the MAdsSDK to a calling layer through static entry points. initialize turns plain
 * arguments into a MAdsSetup: it maps the childrenProtection int to a nullable Boolean, parses a
 * JSON segmentation string and reads the data protection policy stored by the setters. SDK results
 * are forwarded to the supplied callback. The GDPR and do-not-sell setters store their choice in
 * the nested enum and also forward it to the SDK, so a setter called before initialize decides
 * which policy initialize sends. That enum state is shared process-wide, and at most one policy is
 * enabled at a time.
 */
package com.velsavio.madsunityplugin

import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.parameters.Segmentation
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy

import org.json.JSONObject

object MAdsSDKWrapper {
    @JvmStatic
    val mediationName: String get() = MAdsSDK.getMediationName()

    @JvmStatic
    val isInitialized: Boolean get() = MAdsSDK.isInitialized()

    @JvmStatic
    fun initialize(
        sdkCallback: MAdsSDKInitialisationCallback,
        madsAppKey: String,
        childrenProtection: Int, // 0 false, 1 true, otherwise unspecified
        googleFamilyCertifiedSDKEnabled: Boolean,
        contentRating: Int,
        mediationSegmentName: String?,
        mediationSegments: Map<String, String>?,
        debugLogsEnabled: Boolean,
        testModeEnabled: Boolean,
        advertisingId: String?,
        androidId: String?,
        segmentationJson: String?,
    ): Boolean {
        val mAdsInitializationListener = object : IMAdsInitializationListener {
            override fun onInitialized() {
                sdkCallback.onInitialisationCompleted()
            }

            override fun onFailedToInitialize(failureReason: InitializationFailure) {
                sdkCallback.onInitialisationFailed("${failureReason.reason}: ${failureReason.message}")
            }
        }
        // 0 maps to false and 1 to true; any other value, such as 2 or -1, becomes null and leaves
        // the setting unspecified.
        val childrenPrivacyProtection: Boolean? = when (childrenProtection) {
            0 -> false
            1 -> true
            else -> null
        }

        // Uses the policy from the latest setGDPRDataProtection or setDoNotSellDataProtection
        // call, or NoDataProtectionPolicy if neither has run.
        val dataPolicy = WrappperDataPolicy.getDataProtectionPolicy()
        val segmentationParsed = parseSegmentation(segmentationJson)

        MAdsSDK.initialize(
            MAdsSetup.Builder(madsAppKey, dataPolicy)
                .setChildrenPrivacyProtection(childrenPrivacyProtection)
                .setIronSourceGoogleFamilySDK(googleFamilyCertifiedSDKEnabled)
                .setContentRating(ContentRating.getContentRatingFromId(contentRating))
                .setMediationSegmentName(mediationSegmentName)
                .setMediationSegments(mediationSegments)
                .setDebugLogs(debugLogsEnabled)
                .setTestMode(testModeEnabled)
                .setAdvertisingId(advertisingId)
                .setAndroidId(androidId)
                .setSegmentation(segmentationParsed)
                .build(),
            mAdsInitializationListener
        )

        // Returns true once the setup is handed to the SDK; success or failure arrives later
        // through sdkCallback.
        return true
    }

    /**
     * Returns null for null or empty input and for any exception while parsing, so a malformed
     * string drops segmentation instead of stopping initialization.
     */
    private fun parseSegmentation(json: String?): Segmentation? {
        if (json.isNullOrEmpty()) return null

        return try {
            val jsonObj = JSONObject(json)
            val keys = jsonObj.keys()
            val builder = Segmentation.Builder()

            while (keys.hasNext()) {
                val key = keys.next()
                // Values of other types, such as nested objects, arrays or JSONObject.NULL, are
                // skipped. A Long keeps only its low 32 bits through toInt, so 4294967297 becomes
                // 1.
                when (val value = jsonObj.get(key)) {
                    is String -> builder.setString(key, value)
                    is Boolean -> builder.setBool(key, value)
                    is Double -> builder.setDouble(key, value)
                    is Int -> builder.setInt(key, value)
                    is Float -> builder.setDouble(key, value.toDouble())
                    is Long -> builder.setInt(key, value.toInt())
                }
            }

            builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun setDoNotSellDataProtection(optOut: Boolean) {
        // Stores the choice before forwarding it, so a later initialize builds its setup with the
        // same policy and consent.
        WrappperDataPolicy.setDataProtectionPolicy(WrappperDataPolicy.DoNotSell, optOut)
        MAdsSDK.setDoNotSellDataProtectionPolicy(optOut)
    }

    @JvmStatic
    fun setGDPRDataProtection(optIn: Boolean) {
        WrappperDataPolicy.setDataProtectionPolicy(WrappperDataPolicy.GDPR, optIn)
        MAdsSDK.setGDPRDataProtectionPolicy(optIn)
    }

    @JvmStatic
    fun setUserId(userId: String) {
        MAdsSDK.setUserId(userId)
    }

    @JvmStatic
    fun showMediationDebugger() {
        MAdsSDK.showMediationDebugger()
    }

    /**
     * enabled marks the selected policy, and consent holds the last value passed for it. Because
     * enum entries are singletons, this state lasts for the whole process.
     */
    enum class WrappperDataPolicy(private var consent: Boolean, private var enabled: Boolean = false) {
        GDPR(false),
        DoNotSell(true);

        companion object {
            fun setDataProtectionPolicy(dataProtectionPolicy: WrappperDataPolicy, consent: Boolean) {
                // Clearing every entry first keeps at most one enabled, so selecting DoNotSell
                // after GDPR drops the GDPR selection.
                entries.forEach { it.enabled = false }
                dataProtectionPolicy.enabled = true
                dataProtectionPolicy.consent = consent
            }

            fun getDataProtectionPolicy(): DataProtectionPolicy {
                val enabledPolicy = WrappperDataPolicy.entries.find { it.enabled }

                return when (enabledPolicy) {
                    GDPR -> DataProtectionPolicyGDPR(enabledPolicy.consent)
                    DoNotSell -> DataProtectionPolicyDoNotSell(enabledPolicy.consent)
                    null -> NoDataProtectionPolicy()
                }
            }
        }
    }
}
