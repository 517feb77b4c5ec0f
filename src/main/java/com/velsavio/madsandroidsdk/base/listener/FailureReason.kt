/*
 * Causes reported when initialization fails; Unknown also covers a missing context.
 */
package com.velsavio.madsandroidsdk.base.listener

/**
 * Why the SDK failed to initialise.
 */
enum class FailureReason {
    InvalidAppKey,
    LiveOpsConfigurationUnavailable,
    MediationNotAvailable,
    InvalidMediation,
    Unknown
}
