/*
 * Numeric codes come from the store. fromCode returns the first entry with that code, so 2 gives
 * NOT_SHARED and an unlisted code such as 7 gives UNKNOWN.
 */
package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

/**
 * Whether the store shared the user's age signals.
 */
@Serializable
enum class AgeAssessmentAccessStatus(val code: Int) {
    UNKNOWN(0),
    SHARED(1),
    NOT_SHARED(2),
    VERIFICATION_REQUIRED(3);

    companion object {
        /** An unknown code is read as [UNKNOWN]. */
        @JvmStatic
        fun fromCode(code: Int): AgeAssessmentAccessStatus = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
