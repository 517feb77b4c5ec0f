/*
 * Base logger that filters messages by an enabled flag and a minimum level, writes them to
 * Android's Log under a tag, and forwards them to an optional listener. Every log overload and
 * every logFromProperty variant ends in logInternal. The property variants first look up a format
 * string in the set loaded by readPropertiesFromFile and skip silently when the key is absent.
 * Settings are mutable per-instance fields with no synchronization, and reset restores all of them
 * except the loaded properties.
 */
package com.velsavio.oneringandroid.logger.base

import android.util.Log
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.LoggerProperties
import java.util.Properties
import unnamed.ExperimentalApi

abstract class ALogger {

    companion object {
        /**
         * Read when each instance is constructed, so a change here affects only loggers created
         * afterwards.
         */
        var defaultLogLevel: LogLevel = LogLevel.ERROR
    }

    private var logLevel: LogLevel = defaultLogLevel
    private var defaultTag: String = "ONE_RING"
    private var logEnabled: Boolean = true
    /**
     * Used by the overloads that take no listener; it is set through setOnLog.
     */
    private var onLogListener: ((LogLevel, String) -> Unit)? = null
    /**
     * Null until readPropertiesFromFile runs, and set back to null if a later load fails or finds
     * an empty file.
     */
    private var properties: Properties? = null

    val currentLogLevel: LogLevel
        get() = logLevel

    fun setIsLogEnabled(isEnabled: Boolean) {
        logEnabled = isEnabled
    }

    fun setDefaultTag(tag: String) {
        defaultTag = tag
    }

    @ExperimentalApi
    fun error(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.ERROR, "[$className] $str")
    }

    @ExperimentalApi
    fun warn(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.WARN, "[$className] $str")
    }

    @ExperimentalApi
    fun info(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.INFO, "[$className] $str")
    }

    @ExperimentalApi
    fun debug(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.DEBUG, "[$className] $str")
    }

    @ExperimentalApi
    fun verbose(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.VERBOSE, "[$className] $str")
    }

    fun setOnLog(onLog: (LogLevel, String) -> Unit) {
        onLogListener = onLog
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    /**
     * A message passes only when logging is on and its level value is at least the configured one;
     * it is open so subclasses can change the filter.
     */
    open fun isLogEnabled(logLevel: LogLevel): Boolean {
        return logEnabled && logLevel.level >= this.logLevel.level
    }

    fun readPropertiesFromFile(classLoader: ClassLoader, fileName: String) {
        properties = LoggerProperties().readInputProperties(classLoader, fileName)
    }

    private fun logInternal(
        logLevel: LogLevel,
        message: String,
        tag: String,
        onLogListener: ((LogLevel, String) -> Unit)?
    ) {
        // The filter gates only the Log output: the listener below is still called for every level
        // except NONE, even when logging is disabled.
        if (isLogEnabled(logLevel)) {
            when (logLevel) {
                LogLevel.ERROR -> Log.e(tag, message)
                LogLevel.WARN -> Log.w(tag, message)
                LogLevel.INFO -> Log.i(tag, message)
                LogLevel.DEBUG -> Log.d(tag, message)
                LogLevel.VERBOSE -> Log.v(tag, message)
                LogLevel.NONE -> {}
            }
        }
        if (logLevel != LogLevel.NONE) {
            onLogListener?.invoke(logLevel, message)
        }
    }

    /**
     * When omitted, the tag falls back to defaultTag and the listener to the stored one; an
     * explicitly passed listener replaces the stored one for that call only.
     */
    fun log(
        logLevel: LogLevel,
        message: String,
        tag: String,
        onLogListener: (LogLevel, String) -> Unit
    ) = logInternal(logLevel, message, tag, onLogListener)

    fun log(
        logLevel: LogLevel,
        message: String,
        tag: String
    ) = logInternal(logLevel, message, tag, onLogListener)

    fun log(
        logLevel: LogLevel,
        message: String,
        onLogListener: (LogLevel, String) -> Unit
    ) = logInternal(logLevel, message, defaultTag, onLogListener)

    fun log(
        logLevel: LogLevel, message: String
    ) = logInternal(logLevel, message, defaultTag, onLogListener)

    fun logFromProperty(
        logLevel: LogLevel,
        tag: String,
        onLogListener: (LogLevel, String) -> Unit,
        property: String,
        vararg format: String
    ) {
        // The vararg values fill the placeholders in the property text; e.g. a property "Loaded
        // %s" with format "x" logs "Loaded x".
        getProperty(property).let { message ->
            if (message != null) {
                log(logLevel, String.format(message, *format), tag, onLogListener)
            }
        }
    }

    fun getProperty(propertyName: String): String? {
        // The as? cast gives null for a missing key, a non-String value, or no loaded properties.
        return properties?.get(propertyName) as? String
    }

    fun logFromProperty(
        logLevel: LogLevel,
        tag: String,
        property: String,
        vararg format: String
    ) {
        getProperty(property).let { message ->
            if (message != null) {
                log(logLevel, String.format(message, *format), tag)
            }
        }
    }

    fun logFromProperty(
        logLevel: LogLevel,
        onLogListener: (LogLevel, String) -> Unit,
        property: String,
        vararg format: String
    ) {
        getProperty(property).let { message ->
            if (message != null) {
                log(logLevel, String.format(message, *format), onLogListener)
            }
        }
    }

    fun logFromProperty(
        logLevel: LogLevel,
        property: String,
        vararg format: String
    ) {
        getProperty(property).let { message ->
            if (message != null) {
                log(logLevel, String.format(message, *format))
            }
        }
    }

    /**
     * The level goes back to ERROR even if defaultLogLevel was changed, and the loaded properties
     * are kept.
     */
    fun reset() {
        logLevel = LogLevel.ERROR
        defaultTag = "ONE_RING"
        logEnabled = true
        onLogListener = null
    }
}
