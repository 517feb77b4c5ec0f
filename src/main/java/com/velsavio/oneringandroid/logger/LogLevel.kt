/*
 * Ranks run from 2 for VERBOSE to 7 for NONE, rising in declaration order with no gaps.
 */
package com.velsavio.oneringandroid.logger

/**
 * Levels in rising order of severity; a logger passes a message whose [level] is at least its own
 * level's, so NONE, the highest, lets nothing through.
 */
enum class LogLevel(val level: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(7);
}
