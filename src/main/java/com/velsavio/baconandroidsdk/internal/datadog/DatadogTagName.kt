/*
 * Lists the tag keys of the age-gating metric; each enum entry carries the exact lowercase string
 * used as that tag's name.
 */
package com.velsavio.baconandroidsdk.internal.datadog

/**
 * Tag names used by the Datadog age-gating metric.
 */
internal enum class DatadogTagName(val value: String) {
    BUNDLE_ID("bundleid"),
    MAJOR("major"),
    MINOR("minor"),
    PATCH("patch"),
    REASON("reason"),
    APP_KEY("appkey"),
    CLIENT_VERSION("clientversion"),
    BACON_SDK_VERSION("baconsdkversion"),
    REGION("region"),
    AGE_SOURCE("age_source"),
    AGE_STATUS("age_status"),
    UNDER13("under13"),
    ANDROID_OS_VERSION("android_os_version"),
    ANDROID_API_LEVEL("android_api_level"),
    GRADLE_VERSION("gradle_version"),
    AGP_VERSION("agp_version")
}
