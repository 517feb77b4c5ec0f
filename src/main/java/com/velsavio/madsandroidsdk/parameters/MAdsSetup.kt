/*
 * Holds the SDK setup the app chooses: key, data protection policy, child and family settings,
 * content rating, segmentation, mediation segments, debug and test flags, and device ids. The
 * constructor is private, so the Builder is the only way to create it. The Builder needs the key
 * and policy up front and gives every other value a default. After build, only the debug and test
 * flags can change, and only from inside the module.
 */
package com.velsavio.madsandroidsdk.parameters

import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy

class MAdsSetup private constructor(
    val mAdsKey: String,
    val dataProtectionPolicy: DataProtectionPolicy,
    val childrenProtectionEnabled: Boolean?,
    val ironSourceGoogleFamilyEnabled: Boolean,
    val contentRating: ContentRating?,
    val segmentation: Segmentation?,
    val mediationSegmentName: String?,
    val mediationSegments: Map<String, String>?,
    debugLogsEnabled: Boolean,
    testModeEnabled: Boolean,
    val advertisingId: String?,
    val androidID: String?
){
    /**
     * Starts from the constructor argument but can be written inside the module, so readers that
     * read through this object each time, such as MediationInitParameters, see a later change.
     */
    var debugLogsEnabled: Boolean = debugLogsEnabled
        internal set

    var testModeEnabled: Boolean = testModeEnabled
        internal set

    class Builder(
        private val mAdsKey: String,
        private val dataProtectionPolicy: DataProtectionPolicy
    ) {
        /**
         * Null means the setting was never chosen, which stays distinct from an explicit false.
         */
        private var childrenProtectionEnabled: Boolean? = null
        /**
         * Stays off unless setIronSourceGoogleFamilySDK is called.
         */
        private var ironSourceGoogleFamilyEnabled: Boolean = false
        private var contentRating: ContentRating? = null
        private var segmentation: Segmentation? = null
        private var mediationSegmentName: String? = null
        private var mediationSegments: Map<String, String>? = null
        private var debugLogsEnabled: Boolean = false
        private var testModeEnabled: Boolean = false
        private var advertisingId: String? = null
        private var androidId: String? = null

        fun setChildrenPrivacyProtection(enabled: Boolean?): Builder {
            childrenProtectionEnabled = enabled
            return this
        }

        fun setIronSourceGoogleFamilySDK(enabled: Boolean): Builder {
            ironSourceGoogleFamilyEnabled = enabled
            return this
        }

        fun setContentRating(rating: ContentRating?): Builder {
            contentRating = rating
            return this
        }

        fun setSegmentation(segmentation: Segmentation?): Builder {
            this.segmentation = segmentation
            return this
        }

        fun setMediationSegmentName(segmentName: String?): Builder {
            this.mediationSegmentName = segmentName
            return this
        }
        fun setMediationSegments(segments: Map<String, String>?): Builder {
            // Stores a copy, so changing the caller's map after this call does not alter the
            // setup.
            this.mediationSegments = segments?.toMap()
            return this
        }

        fun setDebugLogs(enabled: Boolean): Builder {
            debugLogsEnabled = enabled
            return this
        }

        fun setTestMode(enabled: Boolean): Builder {
            testModeEnabled = enabled
            return this
        }

        fun setAdvertisingId(advertisingId: String?): Builder {
            this.advertisingId = advertisingId
            return this
        }

        fun setAndroidId(androidId: String?): Builder {
            this.androidId = androidId
            return this
        }

        /**
         * Can be called more than once, and each call makes a new setup from the values set so
         * far.
         */
        fun build(): MAdsSetup {
            return MAdsSetup(
                mAdsKey,
                dataProtectionPolicy,
                childrenProtectionEnabled,
                ironSourceGoogleFamilyEnabled,
                contentRating,
                segmentation,
                mediationSegmentName,
                mediationSegments,
                debugLogsEnabled,
                testModeEnabled,
                advertisingId,
                androidId
            )
        }
    }
}
