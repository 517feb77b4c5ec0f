package com.velsavio.baconandroidsdk.internal.log

import com.velsavio.oneringandroid.logger.LogLevel

/**
 * The SDK's log calls, through [SdkLogConfig.logger]: each message is labelled with the simple
 * class name of its source.
 */
object SdkLogger {

    private fun write(level: LogLevel, source: Any, message: String) {
        val label = source::class.simpleName.orEmpty()
        SdkLogConfig.logger.log(level, "[$label] $message")
    }

    fun verbose(source: Any, message: String) = write(LogLevel.VERBOSE, source, message)
    fun debug(source: Any, message: String) = write(LogLevel.DEBUG, source, message)
    fun info(source: Any, message: String) = write(LogLevel.INFO, source, message)
    fun warn(source: Any, message: String) = write(LogLevel.WARN, source, message)
    fun error(source: Any, message: String) = write(LogLevel.ERROR, source, message)

    fun verbose(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.verbose(property, *completions)
    fun debug(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.debug(property, *completions)
    fun info(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.info(property, *completions)
    fun warn(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.warn(property, *completions)
    fun error(property: LogMessage, vararg completions: Any) =
        com.velsavio.baconandroidsdk.internal.log.error(property, *completions.map { it.toString() }.toTypedArray())

    /** The tag, when given, replaces the class label. */
    fun debugWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.DEBUG, tag ?: source, message)
    fun infoWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.INFO, tag ?: source, message)
    fun warnWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.WARN, tag ?: source, message)
    fun errorWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.ERROR, tag ?: source, message)

    fun logDebug(context: Any, message: String) = write(LogLevel.DEBUG, context, message)
    fun logInfo(context: Any, message: String) = write(LogLevel.INFO, context, message)
    fun logNotice(context: Any, message: String) = write(LogLevel.INFO, context, message)
    fun logWarn(context: Any, message: String) = write(LogLevel.WARN, context, message)
    fun logWarning(context: Any, message: String) = write(LogLevel.WARN, context, message)
    fun logError(context: Any, message: String) = write(LogLevel.ERROR, context, message)
    fun log(context: Any, message: String) = write(LogLevel.DEBUG, context, message)
}

/** Logs at debug level under the receiver's class name. */
fun Any.log(message: String) = SdkLogger.debug(this, message)

/** Logs at info level under the receiver's class name. */
fun Any.logInfo(message: String) = SdkLogger.info(this, message)
