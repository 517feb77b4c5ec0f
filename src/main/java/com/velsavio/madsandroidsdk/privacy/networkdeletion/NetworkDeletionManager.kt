/*
 * Decides after a live-ops load whether to send the backend a record of which ad networks this app
 * contains for the current advertising ID, then sends it off the calling thread. The synchronous
 * gate checks the feature flag, consent, the declared AD_ID permission and a usable ID before
 * launching an IO coroutine. That coroutine checks context, user ID and app version, skips
 * versions already recorded in shared preferences, and posts through NetworkDeletionApiClient.
 * Only a successful response stores the version, so a failed send is retried on the next load.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion

import androidx.core.content.edit
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

internal class NetworkDeletionManager {
    companion object

    internal fun onLiveOpsLoad(
        deleteUserHistoryAtNetworksEnabled: Boolean,
        dataProtectionPolicy: DataProtectionPolicy,
        advertisingId: String?,
    ) {
        if (!deleteUserHistoryAtNetworksEnabled) {
            return
        }

        // GDPR needs optIn true and do-not-sell needs optOut false; any other policy type counts
        // as no consent, e.g. DoNotSell with optOut = true returns early.
        val hasRequiredConsent =
            when (dataProtectionPolicy) {
                is DataProtectionPolicyGDPR -> dataProtectionPolicy.optIn
                is DataProtectionPolicyDoNotSell -> !dataProtectionPolicy.optOut
                else -> false
            }

        if (!hasRequiredConsent) {
            return
        }

        // Reads the permissions declared in the manifest; a null context or null permission array
        // makes the `== true` comparison false.
        val hasCollectAdvertisingIdPermission =
            MediationUtils.context?.let { context ->
                context.packageManager
                    .getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
                    .requestedPermissions
                    ?.contains("com.google.android.gms.permission.AD_ID")
            } == true

        if (!hasCollectAdvertisingIdPermission) {
            return
        }

        // Both the null-or-empty case and the fixed all-zero ID log a warning and send nothing.
        if (advertisingId.isNullOrEmpty() || advertisingId == "00000000-0000-0000-0000-000000000000") {
            MediationUtils.log(
                LogLevel.WARN,
                "NetworkDeletionManager - onLiveOpsLoad - Advertising ID not available - Skipping request",
            )
            return
        }

        // A new scope per call makes this fire-and-forget: onLiveOpsLoad returns at once and
        // nothing here waits for or cancels the job.
        CoroutineScope(Dispatchers.IO).launch {
            registerNetworkHistory(advertisingId)
        }
    }

    private suspend fun registerNetworkHistory(deviceId: String) {
        val context =
            MediationUtils.context ?: run {
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "NetworkDeletionManager - Network Deletion - Context not available - Skipping request",
                )
                return
            }

        // The active mediation name serves as the user ID; null or empty skips the request.
        val userId =
            MediationInitializer.activeMediationName
                ?.takeIf { it.isNotEmpty() }
                ?: run {
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "NetworkDeletionManager - Network Deletion - User ID not available - Skipping request",
                    )
                    return
                }

        val appVersion =
            MediationUtils.appVersion
                .takeIf { it.isNotBlank() }
                ?: run {
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "NetworkDeletionManager - Network Deletion - App version not available - Skipping request",
                    )
                    return
                }

        val sharedPreferences =
            context.getSharedPreferences(
                "network_deletion_manager",
                android.content.Context.MODE_PRIVATE,
            )

        // On first run the stored value is null and never matches a non-blank version, so the
        // request proceeds; stored "1.2" with current "1.3" also proceeds.
        val alreadyRegisteredForCurrentVersion =
            sharedPreferences.getString("network_history_last_app_version", null) == appVersion
        if (alreadyRegisteredForCurrentVersion) {
            return
        }

        // Empty when no network's presence class loads, which skips the request.
        val presentNetworks = PresentNetworksProvider().getPresentNetwork()
        if (presentNetworks.isEmpty()) {
            MediationUtils.log(
                LogLevel.DEBUG,
                "NetworkDeletionManager - Network Deletion - No ad networks found - Skipping request",
            )
            return
        }

        val requestData =
            RegisterHistoryRequest(
                userId,
                deviceId,
                Utils.getBundleId(context),
                MediationUtils.platform,
                presentNetworks,
            )

        try {
            // Suspends until the HTTP callback completes the deferred response.
            val response = NetworkDeletionApiClient().registerHistory(requestData)

            when {
                response.isSuccessful() -> {
                    MediationUtils.log(
                        LogLevel.INFO,
                        "NetworkDeletionManager - Network Deletion - Network history registered successfully",
                    )
                    // Written only on success and synchronously via commit, so the same version is
                    // skipped next time while failures leave it unset.
                    sharedPreferences.edit(commit = true) {
                        putString("network_history_last_app_version", appVersion)
                    }
                }

                else -> {
                    // Decodes an error body only when content is non-empty; a decoding failure
                    // throws into the catch below, so that status code is not logged.
                    val errorResponse = response.content
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { content ->
                            HttpHandler.jsonFormat.decodeFromString<ErrorResponse?>(content)
                        }
                    // Missing body yields "unknown"; details are appended only when present, e.g.
                    // status 400 with {"error":"bad"} logs "statusCode: 400 - error: bad".
                    MediationUtils.log(
                        LogLevel.ERROR,
                        "NetworkDeletionManager - Network Deletion - Backend request failed - statusCode: ${response.responseCode} - error: ${errorResponse?.error ?: "unknown"}${errorResponse
                            ?.details
                            ?.let { details -> " - details: $details" }
                            .orEmpty()}",
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from the request or decoding is logged with its message and leaves the
            // stored version unchanged.
            MediationUtils.log(
                LogLevel.ERROR,
                "NetworkDeletionManager - Network Deletion - Request failed with exception - ${e.message}",
            )
        }
    }
}
