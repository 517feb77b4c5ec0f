/*
 * Setters for a logger: a listener taking a level and a message, a minimum level, and an enabled
 * switch.
 */
package com.velsavio.oneringandroid.logger

/**
 * The settings of a logger that the SDKs built on OneRing expose to their users.
 */
interface LoggerConfiguration {

    fun setOnLogListener(block: (LogLevel, String) -> Unit)

    fun setLogLevel(level: LogLevel)

    fun setEnabled(enabled: Boolean)
}
