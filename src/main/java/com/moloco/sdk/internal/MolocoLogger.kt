/*
 * A single object with static entry points for Java callers. Every level goes through line, which
 * prefixes the component in brackets, so "Loader" and "loaded" become "[Loader] loaded" under the
 * fixed tag TAG. warn and error take an optional throwable, and JvmOverloads also gives Java
 * callers a two-argument form without it.
 */
package com.moloco.sdk.internal

import android.util.Log

/**
 * The SDK's log: every line goes to Android's log under the one tag "Moloco", headed by the
 * component that wrote it, so the SDK's lines can be read apart from the app's.
 */
object MolocoLogger {
    private const val TAG = "Moloco"

    /**
     * For example, component "Http" and message "timeout" give "[Http] timeout".
     */
    private fun line(component: String, message: String) = "[$component] $message"

    @JvmStatic
    fun debug(component: String, message: String) {
        Log.d(TAG, line(component, message))
    }

    /** Lines meant for the SDK's own debugging (request and response details), at debug level. */
    @JvmStatic
    fun debugBuildLog(component: String, message: String) {
        // Written at the same level and tag as debug, so both kinds of line show up together in
        // the log.
        Log.d(TAG, line(component, message))
    }

    @JvmStatic
    fun info(component: String, message: String) {
        Log.i(TAG, line(component, message))
    }

    @JvmStatic
    @JvmOverloads
    fun warn(component: String, message: String, error: Throwable? = null) {
        // A null error logs only the message, with no stack trace.
        Log.w(TAG, line(component, message), error)
    }

    @JvmStatic
    @JvmOverloads
    fun error(component: String, message: String, error: Throwable? = null) {
        Log.e(TAG, line(component, message), error)
    }
}
