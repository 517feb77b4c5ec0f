/*
 * Process-wide holder for the SDK's context, identity values and logging. The Context given to
 * setContext is held weakly, so context, activity, appVersion and bundleId yield null or an empty
 * string before it is set or once it is collected. It also offers small numeric helpers for retry
 * backoff, revenue scaling and elapsed seconds. Logging goes through one Logger whose level is
 * mirrored to the network logger.
 */
package com.velsavio.madsandroidsdk.utils

import android.app.Activity
import android.content.Context
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.Logger
import com.velsavio.oneringandroid.network.NetworkLoggerConfig
import com.velsavio.oneringandroid.utils.Utils
import java.lang.ref.WeakReference
import kotlin.math.pow

object MediationUtils {

    private var contextRef: WeakReference<Context>? = null

    val context: Context?
        get() = contextRef?.get()

    val activity: Activity?
        get() = context as? Activity

    const val MEDIATION_PACKAGE_NAME = "com.velsavio.madsandroidsdk.mediations"

    const val MADS_SDK_TAG = "MAdsSDK"

    internal val platform = "android"
    internal val appId = "madssdk"
    internal val appVersion: String
        get() {
            return contextRef?.get()?.let {
                Utils.getAppVersion(it)
            } ?: ""
        }
    internal val bundleId: String
        get() {
            return contextRef?.get()?.let {
                Utils.getBundleId(it)
            } ?: ""
        }

    internal val sDKVersion: String
        get() {
            // Missing parts are padded with "0" and any beyond three are dropped, so "5.1" would
            // give "5.1.0".
            val sdkParts = "5.1.0".split(".")
            val version = arrayOf(
                "0", // major
                "0", // minor
                "0"  // patch
            )

            sdkParts.forEachIndexed { index, part ->
                if (index < version.size) {
                    version[index] = part
                }
            }

            return "${version[0]}.${version[1]}.${version[2]}"
        }

    /**
     * Doubles per retry with no cap: 0 gives 100, 1 gives 200, 3 gives 800.
     */
    internal fun calculateExponentialBackoffDelay(numRetries: Int): Long {
        val base = 2.0
        val delayFactor = 100L
        return (base.pow(numRetries) * delayFactor).toLong()
    }

    /**
     * Scales by 1000, e.g. 0.0025 becomes 2.5.
     */
    fun convertRevenueToECPM(revenue: Double) = (revenue * 1000).toDouble()

    internal fun timeIntervalInSeconds(startTimeInMillis: Long): Double =
        (System.currentTimeMillis() - startTimeInMillis) / 1000.0

    /**
     * Must stay above init, which uses it, because property initializers and init blocks run in
     * source order.
     */
    private val logger = Logger()

    internal val logLevel: LogLevel
        get() = logger.currentLogLevel

    internal fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    fun log(logLevel: LogLevel, message: String) {
        logger.log(logLevel, message)
    }

    /**
     * Formatting is skipped when the level is disabled; params fill the message's format
     * specifiers in order.
     */
    fun logFromMessages(logLevel: LogLevel, message: LogMessages, vararg params: String) {
        if (logger.isLogEnabled(logLevel)) {
            logger.log(logLevel, String.format(message.message, *params))
        }
    }

    internal fun setLogLevel(logLevel: LogLevel) {
        logger.setLogLevel(logLevel)  // Set the log level in the logger
        NetworkLoggerConfig.setLogLevel(logLevel)
    }

    /**
     * Runs on first access to the object, giving both loggers the SDK tag and INFO level.
     */
    init {
        logger.setDefaultTag(MADS_SDK_TAG)
        setLogLevel(LogLevel.INFO)
    }
}
