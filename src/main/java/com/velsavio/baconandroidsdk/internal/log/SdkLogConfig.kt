/*
 * Holds the SDK's single shared Logger, tagged BaconSDK and starting at the release level.
 * setDebugLogs switches it between DEBUG and NONE at runtime.
 */
package com.velsavio.baconandroidsdk.internal.log

import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.Logger

object SdkLogConfig {

    private const val TAG = "BaconSDK"

    private val debugLevel = LogLevel.DEBUG
    private val releaseLevel = LogLevel.NONE

    val logger = Logger().apply {
        setDefaultTag(TAG)
        setLogLevel(releaseLevel)
    }

    fun setDebugLogs(debugLogs: Boolean) {
        logger.setLogLevel(if (debugLogs) debugLevel else releaseLevel)
    }
}
