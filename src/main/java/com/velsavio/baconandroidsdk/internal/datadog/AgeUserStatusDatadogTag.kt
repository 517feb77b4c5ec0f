/*
 * Maps each user age status to its lowercase wireName string.
 */
package com.velsavio.baconandroidsdk.internal.datadog

internal enum class AgeUserStatusDatadogTag(val wireName: String) {
    VERIFIED("verified"),
    SUPERVISED("supervised"),
    UNDER_13("under_13"),
    UNKNOWN("unknown")
}
