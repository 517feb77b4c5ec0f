package com.velsavio.baconandroidsdk.internal.age.policy

/**
 * Describes how a given region is handled by the age check.
 */
enum class RegionBehavior {
    /** An age check is required. */
    STANDARD,

    /** No age check is required. */
    STORE_ONLY,

    /** An age check is required and US-specific precedence rules apply during reconciliation. */
    US_PRECEDENCE,
}
