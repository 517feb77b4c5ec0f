package com.velsavio.baconandroidsdk.internal.age.policy

import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.age.AgeAssessment
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus

/**
 * Default implementation of [AgeRegionPolicy] that maps regions to [RegionBehavior]s.
 *
 * Supported regions (case-insensitive, trimmed):
 * - `"US"`, `"US-"`, `"US-UT"`, `"US-LA"` -> [RegionBehavior.US_PRECEDENCE]
 * - `"BR"`, `"BR-*"`                      -> [RegionBehavior.STORE_ONLY]
 * - All other regions                     -> [RegionBehavior.STANDARD]
 *
 * The `US_PRECEDENCE` conflict resolution rules:
 * 1. If cached is [AgeUserStatus.UNDER_13] and incoming is not under13, preserve cached under13.
 * 2. If incoming status is [AgeUserStatus.UNKNOWN] and cached status is known, keep cached assessment.
 * Otherwise, use incoming.
 */
class DefaultAgeRegionPolicy : AgeRegionPolicy {

    data class RegionRule(
        val behavior: RegionBehavior,
        val matches: (normalizedRegion: String) -> Boolean
    )

    private val usPrecedenceStates = setOf("UT", "LA")
    private val excludedStates = setOf("TX")

    /**
     * Rules are tried in order and the first match wins; a region matching no rule resolves to
     * STANDARD.
     */
    private val regionRules: List<RegionRule> = listOf(
        RegionRule(RegionBehavior.STORE_ONLY, PolicyResultMapper(0) as (String) -> Boolean),
        RegionRule(RegionBehavior.US_PRECEDENCE) { region ->
            if (region == "US") return@RegionRule true
            if (region.startsWith("US-")) {
                // replace removes every "US-" in the string, not only the prefix, so "US-US-UT"
                // yields "UT" and matches.
                val state = region.replace("US-", "")
                // A bare "US-" (or "US-" plus spaces, before trimming) counts as US precedence.
                if (state.isBlank()) return@RegionRule true
                // TX is checked before the allow-list, so it falls through to STANDARD rather than
                // US_PRECEDENCE.
                if (state in excludedStates) return@RegionRule false
                return@RegionRule state in usPrecedenceStates
            }
            false
        }
    )

    override fun requiresAgeCheck(region: String?): Boolean {
        val normalized = normalizeRegion(region)
        val behavior = resolveBehavior(normalized)
        return when (behavior) {
            RegionBehavior.STANDARD, RegionBehavior.US_PRECEDENCE -> true
            RegionBehavior.STORE_ONLY -> false
        }
    }

    override fun isUsPrecedence(region: String?): Boolean {
        val normalized = normalizeRegion(region)
        val behavior = resolveBehavior(normalized)
        return behavior == RegionBehavior.US_PRECEDENCE
    }

    /**
     * Reconciles the cached and incoming states based on US_PRECEDENCE rules.
     */
    override fun reconcile(
        cached: AgeAssessment?,
        incoming: AgeAssessment,
        region: String?
    ): AgeAssessment {
        val normalized = normalizeRegion(region)
        val behavior = resolveBehavior(normalized)
        // Outside US precedence the incoming assessment always replaces the cached one, even
        // UNKNOWN over a known status.
        if (behavior != RegionBehavior.US_PRECEDENCE) return incoming
        if (cached == null) return incoming

        // Rule 1: Preserve under-13 status.
        // If cached is under-13 and incoming says something else, keep under-13.
        if (cached.status == AgeUserStatus.UNDER_13 &&
            incoming.status != AgeUserStatus.UNDER_13
        ) {
            SdkLogger.debugWithTag(
                this,
                "US precedence applied: preserving under13 from cached assessment"
            )
            // Rule 1 runs before rule 2, so a cached UNDER_13 is kept even when incoming is
            // UNKNOWN.
            return cached
        }

        // Rule 2: Ignore incoming unknown if cached is known.
        if (incoming.status == AgeUserStatus.UNKNOWN &&
            cached.status != AgeUserStatus.UNKNOWN
        ) {
            SdkLogger.debugWithTag(
                this,
                "US precedence applied: ignoring incoming unknown and preserving cached known status"
            )
            return cached
        }

        // Reached when cached and incoming are both UNKNOWN, or incoming is known and cached is
        // not UNDER_13.
        return incoming
    }

    private fun resolveBehavior(normalizedRegion: String): RegionBehavior {
        return regionRules.firstOrNull { it.matches(normalizedRegion) }?.behavior
            ?: RegionBehavior.STANDARD
    }

    private fun normalizeRegion(region: String?): String {
        // Null or blank input becomes "", which matches no rule and so is STANDARD, requiring an
        // age check.
        return region?.trim()?.uppercase().orEmpty()
    }

    companion object {
        /** The store-only rule's match: Brazil and its states. */
        @JvmStatic
        fun isBrazil(normalizedRegion: String) = normalizedRegion == "BR" || normalizedRegion.startsWith("BR-")
    }
}
