/*
 * Reports the current UTC epoch time, truncated by integer division.
 */
package com.velsavio.baconandroidsdk.internal.compat

object TimeUtils {
fun getEpochDays(): Long {
    // For example, 1,700,000,000,000 ms gives 1,700,000,000 s and then 19675 days.
    return (System.currentTimeMillis() / 1000) / 60 / 60 / 24
}

fun getEpochSeconds(): Long {
    return (System.currentTimeMillis() / 1000L)
}
}
