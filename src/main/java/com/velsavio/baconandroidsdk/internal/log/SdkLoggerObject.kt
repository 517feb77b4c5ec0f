/*
 * Every plain call funnels into write, which prefixes the message with a bracketed label and
 * passes it to SdkLogConfig.logger at the chosen level. The LogMessage overloads bypass write and
 * forward to top-level functions of the same names in this package. The WithTag variants are the
 * only way to replace the class label.
 */
package com.velsavio.baconandroidsdk.internal.log

import com.velsavio.oneringandroid.logger.LogLevel

/**
 * The SDK's log calls, through [SdkLogConfig.logger]: each message is labelled with the simple
 * class name of its source.
 */
object SdkLogger {

    private fun write(level: LogLevel, source: Any, message: String, tag: String? = null) {
        // An explicit tag wins, even an empty one. Otherwise the runtime simple class name is
        // used: a ConsentManager source with message "ready" gives "[ConsentManager] ready". A
        // String passed as source gives "[String] ready", and an anonymous object, which has no
        // simple name, gives "[] ready".
        val label = tag ?: source::class.simpleName.orEmpty()
        SdkLogConfig.logger.log(level, "[$label] $message")
    }

    fun verbose(source: Any, message: String) = write(LogLevel.VERBOSE, source, message)
    fun debug(source: Any, message: String) = write(LogLevel.DEBUG, source, message)
    fun info(source: Any, message: String) = write(LogLevel.INFO, source, message)
    fun warn(source: Any, message: String) = write(LogLevel.WARN, source, message)
    fun error(source: Any, message: String) = write(LogLevel.ERROR, source, message)

    /**
     * The package name is written out because inside this object an unqualified verbose(property,
     * ...) would resolve to this member and call itself. Qualifying it sends the call to the
     * top-level function.
     */
    fun verbose(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.verbose(property, *completions)
    fun debug(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.debug(property, *completions)
    fun info(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.info(property, *completions)
    fun warn(property: LogMessage, vararg completions: Any) = com.velsavio.baconandroidsdk.internal.log.warn(property, *completions)
    /**
     * Only error turns each completion into its toString before forwarding, so objects arrive as
     * text. The other levels pass them as given.
     */
    fun error(property: LogMessage, vararg completions: Any) =
        com.velsavio.baconandroidsdk.internal.log.error(property, *completions.map { it.toString() }.toTypedArray())

    /**
     * A call with a single String argument picks this overload over the vararg one, because Kotlin
     * prefers a non-vararg match. verbose has no such overload, so it always takes the vararg
     * path.
     */
    fun debug(property: LogMessage, completion: String) = com.velsavio.baconandroidsdk.internal.log.debug(property, completion)
    fun info(property: LogMessage, completion: String) = com.velsavio.baconandroidsdk.internal.log.info(property, completion)
    fun warn(property: LogMessage, completion: String) = com.velsavio.baconandroidsdk.internal.log.warn(property, completion)
    fun error(property: LogMessage, completion: String) = com.velsavio.baconandroidsdk.internal.log.error(property, completion)

    /** The tag, when given, replaces the class label. */
    fun debugWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.DEBUG, source, message, tag)
    fun infoWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.INFO, source, message, tag)
    fun warnWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.WARN, source, message, tag)
    fun errorWithTag(source: Any, message: String, tag: String? = null) = write(LogLevel.ERROR, source, message, tag)

    fun logDebug(context: Any, message: String) = write(LogLevel.DEBUG, context, message)
    fun logInfo(context: Any, message: String) = write(LogLevel.INFO, context, message)
    /**
     * Notice has no level of its own and is written at INFO.
     */
    fun logNotice(context: Any, message: String) = write(LogLevel.INFO, context, message)
    fun logWarn(context: Any, message: String) = write(LogLevel.WARN, context, message)
    /**
     * Same as logWarn, kept under a second name.
     */
    fun logWarning(context: Any, message: String) = write(LogLevel.WARN, context, message)
    fun logError(context: Any, message: String) = write(LogLevel.ERROR, context, message)
    /**
     * The untyped log writes at DEBUG, the same as logDebug.
     */
    fun log(context: Any, message: String) = write(LogLevel.DEBUG, context, message)
}

/** Logs at debug level under the receiver's class name. */
fun Any.log(message: String) = SdkLogger.debug(this, message)

/** Logs at info level under the receiver's class name. */
fun Any.logInfo(message: String) = SdkLogger.info(this, message)

/** Logs at debug level under the simple class name of [source]. */
fun debugWithTag(source: Any, message: String) = SdkLogger.debug(source, message)

/** Logs at info level under the simple class name of [source]. */
fun infoWithTag(source: Any, message: String) = SdkLogger.info(source, message)

/** Logs at warn level under the simple class name of [source]. */
fun warnWithTag(source: Any, message: String) = SdkLogger.warn(source, message)

/** Logs at error level under the simple class name of [source]. */
fun errorWithTag(source: Any, message: String) = SdkLogger.error(source, message)
