/*
 * Adapts an ALogger to LoggerConfiguration by forwarding each setter to that same logger, so
 * changes take effect on it immediately.
 */
package com.velsavio.oneringandroid.logger

import com.velsavio.oneringandroid.logger.base.ALogger

fun ALogger.asConfig(): LoggerConfiguration =
    object : LoggerConfiguration {

        override fun setOnLogListener(block: (LogLevel, String) -> Unit) {
            this@asConfig.setOnLog(block)
        }

        override fun setLogLevel(level: LogLevel) {
            this@asConfig.setLogLevel(level)
        }

        override fun setEnabled(enabled: Boolean) {
            this@asConfig.setIsLogEnabled(enabled)
        }
    }
