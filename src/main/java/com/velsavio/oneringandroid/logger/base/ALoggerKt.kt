/*
 * Extension functions that let any object log through a given ALogger with its own class name as a
 * prefix; e.g. calling info from a Foo logs "[Foo] msg" at INFO. They use the logger's default tag
 * and stored listener. Unlike the member helpers, they carry no ExperimentalApi marker.
 */
package com.velsavio.oneringandroid.logger.base

import com.velsavio.oneringandroid.logger.LogLevel

fun Any.info(
    logger: ALogger,
    str: String,
    className: String = this::class.simpleName ?: ""
) {
    logger.log(LogLevel.INFO, "[$className] $str")
}

fun Any.warn(
    logger: ALogger,
    str: String,
    className: String = this::class.simpleName ?: ""
) {
    logger.log(LogLevel.WARN, "[$className] $str")
}

fun Any.error(
    logger: ALogger,
    str: String,
    className: String = this::class.simpleName ?: ""
) {
    logger.log(LogLevel.ERROR, "[$className] $str")
}

fun Any.verbose(
    logger: ALogger,
    str: String,
    className: String = this::class.simpleName ?: ""
) {
    logger.log(LogLevel.VERBOSE, "[$className] $str")
}

fun Any.debug(
    logger: ALogger,
    str: String,
    className: String = this::class.simpleName ?: ""
) {
    logger.log(LogLevel.DEBUG, "[$className] $str")
}
