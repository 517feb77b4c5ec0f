/*
 * Gives one mediation network a read-only view of its init settings. Each property is worked out
 * again on every read, from the shared MAdsSetup or from Configs, so nothing is cached here. Later
 * changes to the setup's debug or test flags therefore show through.
 */
package com.velsavio.madsandroidsdk.parameters

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy

class MediationInitParameters internal constructor(
    private val mediation: Mediation,
    private val madsSetup: MAdsSetup,
) {
    /**
     * Looked up in Configs for this mediation on each access instead of being taken from the
     * setup.
     */
    val mediationKey: String
        get() = Configs.getMediationKey(mediation)

    val dataProtectionPolicy: DataProtectionPolicy
        get() = madsSetup.dataProtectionPolicy

    val isChildrenPrivacyProtectionEnabled: Boolean?
        get() = madsSetup.childrenProtectionEnabled

    val isIronSourceGoogleFamilySDKEnabled: Boolean
        get() = madsSetup.ironSourceGoogleFamilyEnabled

    val contentRating: ContentRating?
        get() = madsSetup.contentRating

    val mediationSegmentName: String?
        get() = madsSetup.mediationSegmentName

    /**
     * Both ad unit maps come from Configs without the mediation, so every mediation sees the same
     * maps.
     */
    val standardAdUnitIds: Map<AdFormat, List<String>>
        get() = Configs.getStandardAdUnitIds()

    val postBidAdUnitsIds: Map<AdFormat, String>
        get() = Configs.getPostBidAdUnitId()

    val isDebugLogsEnabled: Boolean
        get() = madsSetup.debugLogsEnabled

    val isTestModeEnabled: Boolean
        get() = madsSetup.testModeEnabled

    val advertisingId: String?
        get() = madsSetup.advertisingId

    val androidId: String?
        get() = madsSetup.androidID

    val mediationSegments: Map<String, String>?
        get() = madsSetup.mediationSegments
}
