/*
 * Maps the store's integer codes for how an age range was learned to enum values; fromCode scans
 * the entries and falls back to UNKNOWN.
 */
package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

/**
 * How the store learned the user's age range.
 */
@Serializable
enum class AgeRangeSource(val code: Int) {
    UNKNOWN(0),
    SELF_DECLARED(1),
    GUARDIAN_MANAGED(2),
    ASSESSED(3),
    STRONGLY_VERIFIED(4);

    companion object {
        /** An unknown code is read as [UNKNOWN]. */
        @JvmStatic
        fun fromCode(code: Int): AgeRangeSource = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
