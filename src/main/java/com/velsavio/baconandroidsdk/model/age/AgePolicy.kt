/*
 * Stores the thresholds exactly as given, without ordering or validating them.
 */
package com.velsavio.baconandroidsdk.model.age

/**
 * The age thresholds of age gating: ages up to [childAge] are under 13, from [adultAge] adult;
 * [gates] are the age bounds asked of the store, [cacheTTLHours] how long an assessment is kept.
 */
data class AgePolicy(
    val childAge: Int,
    val adultAge: Int,
    val gates: List<Int>,
    val cacheTTLHours: Long,
) {
    companion object {
        /**
         * The defaults treat ages up to 12 as child and 18 or more as adult, ask the store about
         * 13, 16 and 18, and keep an assessment for 24 hours.
         */
        @JvmField
        val DEFAULT = AgePolicy(childAge = 12, adultAge = 18, gates = listOf(13, 16, 18), cacheTTLHours = 24L)
    }
}
