/*
 * Shared Android helpers for retry backoff delays, cached app version and package name lookups,
 * activity liveness checks and elapsed-time conversion. The version lookup calls getBundleId, so
 * the first call fills both caches, which then last for the life of the process.
 */
package com.velsavio.oneringandroid.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlin.math.pow

object Utils {
    private var appVersion: String = ""
    private var bundleId: String = ""

    fun calculateExponentialBackoffDelay(numRetries: Int) : Long {
        // The delay doubles from 100 ms, so 0 retries gives 100 and 3 gives 800.
        return (2.0.pow(numRetries) * 100).toLong()
    }

    fun getAppVersion(context: Context) : String {
        // An empty cache, including one left empty by a failed lookup, triggers another query.
        if (this.appVersion.isEmpty()) {
            try {
                this.appVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager?.getPackageInfo(getBundleId(context), PackageManager.PackageInfoFlags.of(0))?.versionName ?: ""
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager?.getPackageInfo(getBundleId(context), 0)?.versionName ?: ""
                }
            } catch (_: PackageManager.NameNotFoundException) {
            }
        }
        return this.appVersion
    }

    fun getBundleId(context: Context) : String {
        if (this.bundleId.isEmpty()) {
            // Only the first caller's context is read; later calls return that name whatever
            // context they pass.
            this.bundleId = context.packageName ?: ""
        }

        return this.bundleId
    }

    fun isActivityValidForUIOperations(activity: Activity): Boolean {
        return !(activity.isDestroyed || activity.isFinishing)
    }

    fun timeIntervalInSeconds(startTimeInMillis: Long): Double =
        (System.currentTimeMillis() - startTimeInMillis) / 1000.0
}
