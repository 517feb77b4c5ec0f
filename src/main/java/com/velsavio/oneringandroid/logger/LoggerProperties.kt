/*
 * Loads a Properties set from a class-loader resource and returns null when the resource is
 * missing, unreadable or empty, so callers only need a null check.
 */
package com.velsavio.oneringandroid.logger

import java.util.Properties

internal class LoggerProperties {

    fun readInputProperties(
        classLoader: ClassLoader,
        fileName: String
    ): Properties? {
        return try {
            // A missing resource gives a null stream; use accepts null, and load then throws,
            // which lands in the catch.
            classLoader.getResourceAsStream(fileName).use { inputStream ->
                val props = Properties()
                props.load(inputStream)
                if (props.isNotEmpty()) {
                    props
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
