/*
 * Exposes NetworkLogger's settings as a LoggerConfiguration singleton that forwards every call to
 * an adapter made from NetworkLogger.
 */
package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.LoggerConfiguration
import com.velsavio.oneringandroid.logger.asConfig

object NetworkLoggerConfig : LoggerConfiguration {

    /**
     * Built once when the object initializes, and shared by all three overrides.
     */
    private val delegate: LoggerConfiguration = NetworkLogger.asConfig()

    override fun setEnabled(enabled: Boolean) = delegate.setEnabled(enabled)

    override fun setLogLevel(level: LogLevel) = delegate.setLogLevel(level)

    override fun setOnLogListener(listener: (level: LogLevel, message: String) -> Unit) {
        delegate.setOnLogListener(listener)
    }

}
