/*
 * Each property getter calls read() on every access, so the address is looked up afresh each time
 * and nothing is cached; @JvmStatic lets Java call the getters as static methods on MAdsServers.
 */
package com.velsavio.madsandroidsdk.config

import android.content.pm.PackageManager
import com.velsavio.madsandroidsdk.utils.MediationUtils

/**
 * The maker's servers that the SDK calls (LiveOps config, Datadog events, network deletion). Each
 * address is read from the app manifest's meta-data under its key, else the built-in address.
 */
object MAdsServers {
    const val CONFIG_URL_KEY = "com.velsavio.madsandroidsdk.CONFIG_URL"
    const val EVENTS_URL_KEY = "com.velsavio.madsandroidsdk.EVENTS_URL"
    const val DELETION_URL_KEY = "com.velsavio.madsandroidsdk.DELETION_URL"

    @JvmStatic
    val configUrl: String
        get() = read(CONFIG_URL_KEY, "https://config.example/v1/liveops")

    @JvmStatic
    val eventsUrl: String
        get() = read(EVENTS_URL_KEY, "https://metrics.example/client_metrics")

    @JvmStatic
    val deletionUrl: String
        get() = read(DELETION_URL_KEY, "https://api.example/v1/network/history")

    private fun read(key: String, default: String): String {
        // With no MediationUtils context yet, or no meta-data bundle or no entry under the key,
        // the built-in address is returned; a value of another type than String also reads as
        // null.
        val context = MediationUtils.context ?: return default
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(key) ?: default
        } catch (e: PackageManager.NameNotFoundException) {
            // Reached when the package cannot be found, which also falls back to the built-in
            // address.
            default
        }
    }
}
