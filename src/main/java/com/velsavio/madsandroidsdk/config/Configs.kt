package com.velsavio.madsandroidsdk.config

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

/**
 * Singleton object that manages configuration for the MAds SDK.
 *
 * This object stores all configuration data loaded from the LiveOps service,
 * including SDK settings, mediation configurations, and ad unit configurations.
 * It provides methods for accessing specific configuration data.
 */
object Configs {
    // SDK Configuration Properties
    private var debugLogsEnabled: Boolean = false

    private var testModeEnabled: Boolean = false

    private var dataDeletionEnabled: Boolean = false

    var dataDogSampleRate: Int = 10
        private set

    // Default values for fallback configurations
    private val defaultPriceFloorPercentages: List<Double> = listOf(30.0, 20.0, 10.0, 5.0)

    // Mediation Configuration Properties
    private var mediationConfigs: MutableMap<Mediation, MediationInfo> = mutableMapOf()

    private var standardAdUnitIdsByFormat: MutableMap<AdFormat, MutableList<String>> = mutableMapOf()

    private var postBidAdUnitIds: MutableMap<AdFormat, String> = mutableMapOf()

    // Ad Unit Configuration Properties
    private var adUnitConfigs: MutableMap<String, AdUnit> = mutableMapOf()

    fun isDebugLogsEnabled(): Boolean = debugLogsEnabled

    fun isTestModeEnabled(): Boolean = testModeEnabled

    fun isDataDeletionEnabled(): Boolean = dataDeletionEnabled

    fun getStandardAdUnitIds(): Map<AdFormat, List<String>> = standardAdUnitIdsByFormat

    fun getPostBidAdUnitId(): Map<AdFormat, String> = postBidAdUnitIds

    /**
     * Loads and stores an configuration based on the provided Mediation
     *
     * @param mediation The Mediation for which to retrieve configuration.
     * @param adUnitFormat The ad unit format configuration from LiveOps.
     * @param adFormat The ad format for these ad units.
     */
    private fun loadAdUnits(mediation: Mediation, adUnitFormat: AdUnitFormat?, adFormat: AdFormat) {
        adUnitFormat?.let { format ->
            val standardAdUnitIds = mutableListOf<String>()
            (format.standardAdUnits ?: emptyList()).forEach { adUnitConfig ->
                val adUnitId = adUnitConfig.adUnitId
                // Entries with an empty id are dropped, so they never reach the id list or the
                // lookup map.
                if (adUnitId.isNotEmpty()) {
                    val adUnit = adUnitConfig.let { config ->
                        val retryLimit = config.retryLimit ?: 3

                        // Timeouts arrive in seconds and are stored in milliseconds, e.g. 2.5
                        // becomes 2500; a missing value falls back to 30000.
                        val loadTimeoutMs = config.loadTimeout?.let { (it * 1000.0).toLong() } ?: 30000L

                        if (mediation == Mediation.AdMob) {
                            AdMobAdUnit(
                                retryLimit,
                                config.amazonAdUnitId,
                                config.adMobPreloadBuffer ?: 2,
                                loadTimeoutMs,
                                config.amazonBannerAdUnitId,
                                config.amazonLeaderAdUnitId,
                                config.adMobPreloadTimeoutSeconds?.let { (it * 1000.0).toLong() } ?: 30000L,
                            )
                        } else {
                            // Fallback to StandardAdUnit of other mediation(s)
                            StandardAdUnit2(
                                retryLimit,
                                loadTimeoutMs,
                                config.amazonAdUnitId,
                                config.amazonBannerAdUnitId,
                                config.amazonLeaderAdUnitId,
                            )
                        }
                    }

                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - LiveOps - Config - Configuring AdUnit - ${mediation.name} - [$adFormat - Standard]: $adUnitId -> $adUnit"
                    )
                    adUnitConfigs[adUnitId] = adUnit
                    standardAdUnitIds.add(adUnitId)
                }
            }

            // Written even when no unit was kept, so a present format always maps to a list,
            // possibly empty.
            standardAdUnitIdsByFormat[adFormat] = standardAdUnitIds


            // Store Post-Bid ad unit if it exists
            format.postBidAdUnit?.let { postBidConfig ->
                val postBidAdUnitId = postBidConfig.adUnitId
                if (postBidAdUnitId.isNotEmpty()) {
                    val postBidAdUnit = PostBidAdUnit(
                        postBidConfig.loadTimeout?.let { (it * 1000.0).toLong() } ?: 30000L,
                        postBidConfig.priceFloorPercentages,
                        postBidConfig.amazonAdUnitId,
                        postBidConfig.amazonBannerAdUnitId,
                        postBidConfig.amazonLeaderAdUnitId,

                    )

                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - LiveOps - Config - Configuring AdUnit - ${mediation.name} - [$adFormat - Post-Bid]: $postBidAdUnitId -> $postBidAdUnit"
                    )

                    adUnitConfigs[postBidAdUnitId] = postBidAdUnit
                    // Only one post-bid id is held per format; a later mediation with the same
                    // format replaces it.
                    postBidAdUnitIds[adFormat] = postBidAdUnitId
                }
            }
        }
    }

    /**
     * Configures the singleton with the provided configuration data.
     * Parses the configuration Segment and stores all relevant information for internal use.
     *
     * @param config The complete configuration data from LiveOps service.
     */
    internal fun configure(config: LiveOpsConfig) {
        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - LiveOps - Config - Configuring MAds SDK - Config Segment: ${config.name}"
        )

        // Store SDK Settings
        applySdkSettings(config.sdkSettings)

        // Reset configuration values
        mediationConfigs = mutableMapOf()
        // Every map is replaced on each configure call, so a mediation or ad unit missing from the
        // new segment no longer resolves; defaults apply instead.
        standardAdUnitIdsByFormat = mutableMapOf()
        postBidAdUnitIds = mutableMapOf()
        adUnitConfigs = mutableMapOf()

        val standardMediations: List<MediationConfig> = config.mediations.standardMediations ?: emptyList()
        val postBidMediations: List<MediationConfig> = config.mediations.postBidMediations ?: emptyList()
        // Standard mediations come first, so for a repeated mediation or ad unit id the post-bid
        // entry, processed later, overwrites the earlier one.
        val mediations: List<MediationConfig> = (standardMediations + postBidMediations)

        // Process both standard and post-bid mediations
        for (mediationConfig in mediations) {
            // Use lowercase comparison between incoming mediations and mediation Enum
            val mediation: Mediation? = when (mediationConfig.mediationInfo.name.lowercase()) {
                "admob" -> Mediation.AdMob
                "max" -> Mediation.AppLovin
                "levelplay" -> Mediation.IronSource
                else -> {
                    // Unsupported mediation
                    null
                }
             }

            // Names other than admob, max and levelplay map to null and are skipped with no log.
            if (mediation != null) {
                mediationConfigs[mediation] = mediationConfig.mediationInfo
                val adUnitsFormats: AdUnitsPerFormat = mediationConfig.adUnitsPerFormat
                // Store ad units
                loadAdUnits(mediation, adUnitsFormats.banner, AdFormat.Banner)
                loadAdUnits(mediation, adUnitsFormats.mrec, AdFormat.MREC)
                loadAdUnits(mediation, adUnitsFormats.interstitial, AdFormat.Interstitial)
                loadAdUnits(mediation, adUnitsFormats.rewardedVideo, AdFormat.RewardedVideo)
            }
        }
    }

    /**
     * Retrieves all ad unit ids for a specific ad format.
     *
     * @param adFormat The ad format to get ad units for.
     * @return A list of all ad unit ids.
     */
    fun getAllAdUnitIds(adFormat: AdFormat): List<String> {
        // A format with no standard entry returns empty even if a post-bid id was stored for it.
        val standardAdUnitIds = standardAdUnitIdsByFormat[adFormat] ?: return emptyList()
        val postBidAdUnitId = postBidAdUnitIds[adFormat]

        return if (postBidAdUnitId != null) {
            // The post-bid id is always appended last, after the standard ids in config order.
            standardAdUnitIds + postBidAdUnitId
        }
        else {
            standardAdUnitIds
        }
    }

    fun getAmazonAdUnitId(adUnitId: String): String? {
        return adUnitConfigs[adUnitId]?.amazonAdUnitId
    }

    fun getAmazonBannerAdUnitId(adUnitId: String): String? {
        return adUnitConfigs[adUnitId]?.adUnitId
    }

    fun getAmazonLeaderAdUnitId(adUnitId: String): String? {
        return adUnitConfigs[adUnitId]?.uuid
    }

    fun getAmazonMediationKey(mediation: Mediation): String? {
        return mediationConfigs[mediation]?.amazonAppId
    }


    /**
     * Returns the first mediation inserted, which follows the standard-then-post-bid order because
     * mutableMapOf keeps insertion order; null when none is supported.
     */
    internal fun getAvailableMediation(): Mediation? {
        return mediationConfigs.entries.firstOrNull()?.key
    }

    internal fun getMediationKey(mediation: Mediation): String {
        // An unknown mediation yields an empty key rather than null.
        return mediationConfigs[mediation]?.key ?: ""
    }

    /**
     * Only AdMob units carry a preload buffer; every other unit or an unknown id gives 0.
     */
    public fun getPreloadBuffer(adUnitId: String): Int {
        val adUnit: AdUnit? = adUnitConfigs[adUnitId]
        var preloadBuffer: Int = 0

        if (adUnit != null) {
            when (adUnit) {
                is AdMobAdUnit -> {
                    preloadBuffer = adUnit.bufferSize
                }
            }
        }

        return preloadBuffer
    }

    /**
     * Returns the price floor percentages list for a given Ad Unit ID.
     *
     * @param adUnitId The Ad Unit ID.
     * @return The cached list of price floor percentages.
     */
    fun getPriceFloorPercentages(adUnitId: String): List<Double> {
        // Falls back to 30, 20, 10, 5 when the id is unknown or its unit has no percentages.
        return adUnitConfigs[adUnitId]?.priceFloors as List<Double>? ?: defaultPriceFloorPercentages
    }

    /**
     * Retrieves the retry limit for a standard ad unit.
     *
     * @param adUnitId The ad unit id.
     *
     * @return The retry limit.
     */

    fun getStandardAdUnitRetryLimit(
        adUnitId: String
    ): Int {
        // The fallback of 3 matches the default used while parsing, so unknown ids behave like
        // units with no configured limit.
        return adUnitConfigs[adUnitId]?.retries ?: 3
    }

    fun getLoadAdTimeout(adUnitId: String): Long {
        return adUnitConfigs[adUnitId]?.timeout ?: 30000
    }

    fun getPreloadTimeout(adUnitId: String): Long {
        return adUnitConfigs[adUnitId]?.admobPreloadTimeout ?: 30000
    }

    /**
     * Applies SDK settings from the configuration.
     *
     * @param sdkSettings The SDK settings configuration data.
     */
    private fun applySdkSettings (
        sdkSettings: SdkSettings
    ) {
        // Store SDK Settings
        debugLogsEnabled = sdkSettings.debugLogs ?: false
        // Missing settings reset to their defaults on each configure instead of keeping the
        // previous segment's values.
        testModeEnabled = sdkSettings.mediationTestMode ?: false
        dataDogSampleRate = sdkSettings.dataDogSampleRate ?: 10
        dataDeletionEnabled = sdkSettings.dataDeletion ?: false

        // Apply debug logs setting if it's enabled
        if (debugLogsEnabled) {
            // The lock keeps the level check and the switch of the current manager to debug as one
            // step, so the manager is switched at most once per change.
            synchronized(MediationInitializer.initLock) {
                if (MediationUtils.logLevel != LogLevel.DEBUG) {
                    MediationUtils.setLogLevel(LogLevel.DEBUG)
                    MediationInitializer.currentManager?.setLoggingDebug(true)
                }
            }
        }

        // These run after the level change, so a config that enables debug logs also shows its own
        // settings.
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring Debug Logs - Enabled: $debugLogsEnabled")
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring Test Mode - Enabled: $testModeEnabled")
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring Data Dog - Sample Rate: $dataDogSampleRate")
    }
}
