/*
 * Decides whether a store age assessment becomes a metric and builds that metric. configure and
 * setup supply the API config, the last-emitted-day store and a weakly held activity.
 * probeStorePassively or probeCallback pass each successful assessment to emitAgeMetric.
 * emitAgeMetric keeps only Google Play assessments and drops any whose cached day is not newer
 * than the stored one. It then fills AgeGatingDatadogMetricData from the app, the device build and
 * the assessment, and hands it to an AgeMetricEmitter for the configured endpoint.
 */
package com.velsavio.baconandroidsdk.internal.datadog

import android.app.Activity
import android.os.Build
import com.velsavio.baconandroidsdk.internal.age.AgeGateController
import com.velsavio.baconandroidsdk.internal.data.dao.LastTimestampStore
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.age.AgeGatingData
import com.velsavio.baconandroidsdk.model.age.AgeSource
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus
import com.velsavio.baconandroidsdk.model.config.ApiConfig
import java.lang.ref.WeakReference
import unnamed.AgeResult

/**
 * Coordinates the passive store-signal probe and Datadog metric emission.
 */
internal class DatadogAgeMetricReporter {

    /**
     * Set by configure, and by setup only while still null, so a value from configure always wins.
     */
    private var apiConfig: ApiConfig? = null
    /**
     * Held weakly so the reporter does not keep the activity alive; probeStorePassively skips when
     * it has been cleared or setup never ran.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Stores the epoch day of the last emitted assessment; while it is null, emitAgeMetric treats
     * the last day as -1.
     */
    private var metricDao: LastTimestampStore? = null

    companion object {
        /**
         * Sent as the reason only when the user status is UNKNOWN.
         */
        const val UNKNOWN_STORE_STATUS = "unknown_store_status"
        /**
         * These three are matched by toEnvironmentName as plain substrings anywhere in the
         * lowercased endpoint, not as prefixes.
         */
        const val STG_PREFIX = "stg"
        const val STAGE_PREFIX = "stage"
        const val DEV_PREFIX = "dev"

        /** The passive probe's answer: an assessment is emitted as a metric, a failure logged. */
        @JvmStatic
        fun probeCallback(reporter: DatadogAgeMetricReporter, activity: Activity, result: AgeResult) {
            // Does the same as the lambda in probeStorePassively, but takes the reporter and
            // activity as arguments.
            result.getOrNull()?.let { reporter.emitAgeMetric(activity, AgeGatingData(assessment = it)) }
            result.exceptionOrNull()?.let {
                SdkLogger.warnWithTag(source = reporter, message = "Passive store-signal probe failed: ${it.localizedMessage}")
            }
        }
    }

    /**
     * Overwrites any config that setup stored earlier.
     */
    fun configure(apiConfig: ApiConfig, dataDogAgeMetricDao: LastTimestampStore) {
        this.apiConfig = apiConfig
        this.metricDao = dataDogAgeMetricDao
    }

    /**
     * Always replaces the activity, but fills the config only when configure has not set one.
     */
    fun setup(activity: Activity, setupApiConfig: ApiConfig) {
        this.activityRef = WeakReference(activity)
        if (this.apiConfig == null) {
            this.apiConfig = setupApiConfig
        }
    }

    fun probeStorePassively(
        ageManager: AgeGateController,
        ageGatingEnabled: Boolean
    ) {
        if (ageGatingEnabled) {
            SdkLogger.infoWithTag(
                source = this,
                message = "Skipping passive store-signal probe because age gating is enabled"
            )
            return
        }

        val activity = activityRef?.get()
        if (activity == null) {
            SdkLogger.warnWithTag(
                source = this,
                message = "Skipping passive store-signal probe because activity is unavailable"
            )
            return
        }

        // The lambda captures the strong activity reference from above, so the activity stays
        // reachable until the assessment returns.
        ageManager.requestStoreAssessment(activity) { result ->
            result.getOrNull()?.let { assessment ->
                emitAgeMetric(
                    activity = activity,
                    ageGatingData = AgeGatingData(
                        assessment = assessment
                    )
                )
            }

            result.exceptionOrNull()?.let { throwable ->
                SdkLogger.warnWithTag(
                    source = this,
                    message = "Passive store-signal probe failed: ${throwable.localizedMessage}"
                )
            }
        }
    }

    /**
     * Deletes the stored last-emitted day through metricDao; does nothing if configure never ran.
     */
    fun clearDateCache() {
        metricDao?.delete()
    }

    fun emitAgeMetric(activity: Activity, ageGatingData: AgeGatingData) {
        val assessment = ageGatingData.assessment
        // Every source other than Google Play returns here, so the rest of the method only ever
        // sees GOOGLE_PLAY_AGE_SIGNALS.
        if (assessment.source != AgeSource.GOOGLE_PLAY_AGE_SIGNALS) {
            SdkLogger.infoWithTag(
                source = this,
                message = "Skipping metric because assessment source is not Google Play Age Signals: ${assessment.source}"
            )
            return
        }

        val dateCachedEpochDays = ageGatingData.featureRestrictions.dateCachedEpochDays
        val lastEmittedDay = metricDao?.read() ?: -1L
        // Deduplicates by day. With 19000 stored, a cached day of 19000 is skipped and 19001
        // proceeds. With no DAO or no stored value, the -1 lets any day from 0 upward through.
        if (lastEmittedDay >= dateCachedEpochDays) {
            SdkLogger.infoWithTag(
                source = this,
                message = "Skipping metric because an equal-or-newer assessment timestamp was already emitted"
            )
            return
        }
        metricDao?.write(dateCachedEpochDays)

        val config = apiConfig
        if (config == null) {
            SdkLogger.warnWithTag(
                source = this,
                message = "Skipping metric because age-gating API config is missing"
            )
            return
        }

        if (config.endpointUrl.isBlank()) {
            SdkLogger.warnWithTag(
                source = this,
                message = "Skipping metric because age-gating API endpoint is empty"
            )
            return
        }

        val appVersion = normalizeVersion(getAppVersionName(activity))
        val baconSdkVersion = normalizeVersion("6.2.2")
        val ageUserStatus = assessment.status
        // isUnder13 and reason both come from the status: UNDER_13 sets the flag, UNKNOWN adds the
        // unknown_store_status reason, and every other status leaves the reason null.
        val metricData = AgeGatingDatadogMetricData(
            appId = activity.applicationContext.packageName,
            appVersion = appVersion,
            sdkVersion = baconSdkVersion,
            environment = toEnvironmentName(config.endpointUrl),
            platform = "android",
            region = ageGatingData.featureRestrictions.region,
            ageSource = getAgeSourceTag(assessment.source),
            ageStatus = getAgeUserStatusTag(ageUserStatus),
            isUnder13 = ageUserStatus == AgeUserStatus.UNDER_13,
            reason = if (ageUserStatus == AgeUserStatus.UNKNOWN) UNKNOWN_STORE_STATUS else null,
            androidOsVersion = Build.VERSION.RELEASE ?: "unknown",
            androidApiLevel = Build.VERSION.SDK_INT.toString(),
            gradleVersion = "8.14.3",
            agpVersion = "8.13.1"
        )

        // A new emitter is built for every metric, pointed at the configured endpoint.
        AgeMetricEmitter(config.endpointUrl).emit(metricData)
    }

    /**
     * Reads versionName of this app's own package; a null name becomes 0.0.0 before it is
     * normalized.
     */
    private fun getAppVersionName(activity: Activity): String {
        return activity.packageManager
            .getPackageInfo(activity.packageName, 0)
            .versionName ?: "0.0.0"
    }

    private fun normalizeVersion(version: String?): String {
        val versionOrDefault = version ?: "0.0.0"

        // Drop everything before the first digit
        val numericStart = versionOrDefault.indexOfFirst { it.isDigit() }
        val cleaned =
            if (numericStart != -1) versionOrDefault.substring(numericStart) else ""

        val parts = cleaned.split('.')

        fun sanitize(part: String): String =
            part.takeWhile { it.isDigit() }.ifBlank { "0" }

        return (0..2).joinToString(".") { index ->
            sanitize(parts.getOrNull(index) ?: "")
        }
    }

    /**
     * An exhaustive when over the enum, so adding an AgeSource value fails to compile here until
     * it is mapped; the same holds for AgeUserStatus below.
     */
    private fun getAgeSourceTag(source: AgeSource): String {
        return when (source) {
            AgeSource.APPLE_DECLARED_AGE_RANGE -> AgeSourceDatadogTag.APPLE_DECLARED_AGE_RANGE.wireName
            AgeSource.GOOGLE_PLAY_AGE_SIGNALS -> AgeSourceDatadogTag.GOOGLE_PLAY_AGE_SIGNALS.wireName
            AgeSource.INTERNAL_SELF_DECLARATION -> AgeSourceDatadogTag.INTERNAL_SELF_DECLARATION.wireName
            AgeSource.BACKEND -> AgeSourceDatadogTag.BACKEND.wireName
        }
    }

    private fun getAgeUserStatusTag(status: AgeUserStatus): String {
        return when (status) {
            AgeUserStatus.VERIFIED -> AgeUserStatusDatadogTag.VERIFIED.wireName
            AgeUserStatus.SUPERVISED -> AgeUserStatusDatadogTag.SUPERVISED.wireName
            AgeUserStatus.UNDER_13 -> AgeUserStatusDatadogTag.UNDER_13.wireName
            AgeUserStatus.UNKNOWN -> AgeUserStatusDatadogTag.UNKNOWN.wireName
        }
    }

    /**
     * Case is ignored, and a match anywhere counts, so an endpoint with "Dev" in its host name is
     * reported as staging; everything else is production.
     */
    private fun toEnvironmentName(endpoint: String): String {
        val normalizedEndpoint = endpoint.lowercase()
        return if (
            normalizedEndpoint.contains(STG_PREFIX) ||
            normalizedEndpoint.contains(STAGE_PREFIX) ||
            normalizedEndpoint.contains(DEV_PREFIX)
        ) {
            "staging"
        } else {
            "production"
        }
    }
}
