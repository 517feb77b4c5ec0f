/*
 * Pairs an operational-metrics reporting URL with a polling interval in seconds.
 */
package com.moloco.sdk.internal.configs

internal data class OperationalMetricsConfig(
    val reportingUrl: String,
    val pollingIntervalSeconds: Int,
)
