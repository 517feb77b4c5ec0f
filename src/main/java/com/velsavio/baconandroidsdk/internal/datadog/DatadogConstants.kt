/*
 * Groups string constants for metrics: two metric names, the client_metrics path segment, the
 * counter type, platform and service names, two environment names and a fallback version.
 */
package com.velsavio.baconandroidsdk.internal.datadog

internal object DatadogConstants {
    const val FLAG_RECEIVED_METRIC = "age_store_flag_received"
    const val UNDER13_METRIC = "age_store_under13"
    const val PLATFORM = "android"
    const val SERVICE_NAME = "bacon"
    const val CLIENT_METRICS_NAME = "client_metrics"
    const val COUNTER_TYPE = "counter"
    const val STAGING_ENV = "staging"
    const val PRODUCTION_ENV = "production"
    const val UNKNOWN_VERSION = "0.0.0"
}
