/*
 * Provides two families of top-level logging helpers that all write through SdkLogConfig.logger,
 * so its current level governs them. The WithTag extensions log free text with a class name.
 * verbose, debug, warn, error and info take a LogMessage and its format arguments and route them
 * through logWithLevel.
 */
package com.velsavio.baconandroidsdk.internal.log

import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.base.debug as debugLog
import com.velsavio.oneringandroid.logger.base.error as errorLog
import com.velsavio.oneringandroid.logger.base.info as infoLog
import com.velsavio.oneringandroid.logger.base.verbose as verboseLog
import com.velsavio.oneringandroid.logger.base.warn as warnLog

/**
 * Wrapper Log level functions that utlise instance of [Logger] with a specific TAG and field names
 */
inline fun Any.verboseWithTag(str: String, className: String = this::class.simpleName.orEmpty()) =
    verboseLog(SdkLogConfig.logger, str, className)

/**
 * className defaults to the receiver's simple class name. For an anonymous object simpleName is
 * null, so an empty string is passed.
 */
inline fun Any.debugWithTag(str: String, className: String = this::class.simpleName.orEmpty()) =
    debugLog(SdkLogConfig.logger, str, className)

inline fun Any.warnWithTag(str: String, className: String = this::class.simpleName.orEmpty()) =
    warnLog(SdkLogConfig.logger, str, className)

inline fun Any.errorWithTag(str: String, className: String = this::class.simpleName.orEmpty()) =
    errorLog(SdkLogConfig.logger, str, className)

inline fun Any.infoWithTag(str: String, className: String = this::class.simpleName.orEmpty()) =
    infoLog(SdkLogConfig.logger, str, className)

/**
 * Specific Log Level functions that only take in a [LogMessage] enum value.
 */
private fun logWithLevel(level: LogLevel, property: LogMessage, completions: Array<out Any>) =
    SdkLogConfig.logger.log(
        level,
        property.message.format(*completions)
    )

/**
 * Formatting runs before log is called, whatever level is set: verbose(UMP_IMPL_CONSENT_MODE,
 * "GDPR") formats to "[BaconSDK::UmpImpl] Consent Mode: GDPR".
 */
fun verbose(property: LogMessage, vararg completions: Any) =
    logWithLevel(LogLevel.VERBOSE, property, completions)

fun debug(property: LogMessage, vararg completions: Any) =
    logWithLevel(LogLevel.DEBUG, property, completions)

fun warn(property: LogMessage, vararg completions: Any) =
    logWithLevel(LogLevel.WARN, property, completions)

/**
 * Unlike its siblings, error accepts only String arguments, so numeric codes must be converted
 * first, for example with code.toString().
 */
fun error(property: LogMessage, vararg completions: String) =
    logWithLevel(LogLevel.ERROR, property, completions)

fun info(property: LogMessage, vararg completions: Any) =
    logWithLevel(LogLevel.INFO, property, completions)
