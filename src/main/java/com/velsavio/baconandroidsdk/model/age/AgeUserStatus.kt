/*
 * Maps the assessed age group's integer codes, as the game's scripts use them, to enum values;
 * fromCode scans the entries and falls back to UNKNOWN, code 0.
 */
package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

/**
 * The user's age group as assessed; [code] is the value the game's scripts use.
 */
@Serializable
enum class AgeUserStatus(val code: Int) {
    UNKNOWN(0),
    VERIFIED(1),
    SUPERVISED(2),
    UNDER_13(3);

    companion object {
        /** An unknown code is read as [UNKNOWN]. */
        @JvmStatic
        fun fromCode(code: Int): AgeUserStatus = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
