/*
 * Plain holder for app, SDK, build, platform and age-check details; unlike its neighbours it is
 * public and not marked Serializable.
 */
package com.velsavio.baconandroidsdk.internal.datadog

/**
 * reason is the only field that may be null.
 */
data class AgeGatingDatadogMetricData(
    val appId: String,
    val appVersion: String,
    val sdkVersion: String,
    val environment: String,
    val platform: String,
    val region: String,
    val ageSource: String,
    val ageStatus: String,
    val isUnder13: Boolean,
    val reason: String?,
    val androidOsVersion: String,
    val androidApiLevel: String,
    val gradleVersion: String,
    val agpVersion: String
)
