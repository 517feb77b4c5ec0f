/*
 * Maps each age source to the lowercase snake_case string held in wireName.
 */
package com.velsavio.baconandroidsdk.internal.datadog

internal enum class AgeSourceDatadogTag(val wireName: String) {
    APPLE_DECLARED_AGE_RANGE("apple_declared_age_range"),
    GOOGLE_PLAY_AGE_SIGNALS("google_play_age_signals"),
    INTERNAL_SELF_DECLARATION("internal_self_declaration"),
    BACKEND("backend")
}
