package com.velsavio.baconandroidsdk.internal.age.policy

import com.velsavio.baconandroidsdk.model.age.AgeAssessment

/**
 * Policy that determines age-gating behavior per region.
 *
 * Each region maps to a [RegionBehavior]:
 * - **STORE_ONLY** — no age check is required.
 * - **STANDARD** — an age check is required.
 * - **US_PRECEDENCE** — an age check is required and special conflict-resolution rules apply.
 */
interface AgeRegionPolicy {
    /**
     * Returns `true` when an age check is required for [region].
     *
     * Returns `false` for STORE_ONLY regions.
     */
    fun requiresAgeCheck(region: String?): Boolean

    /**
     * Returns `true` when US-specific precedence rules should govern
     * conflict resolution between cached and incoming states.
     */
    fun isUsPrecedence(region: String?): Boolean

    /**
     * Reconciles [cached] state with [incoming] state based on regional semantics.
     */
    fun reconcile(
        cached: AgeAssessment?,
        incoming: AgeAssessment,
        region: String?
    ): AgeAssessment
}
