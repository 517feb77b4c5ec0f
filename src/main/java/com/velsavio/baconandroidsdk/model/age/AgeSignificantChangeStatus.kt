/*
 * Turns the integer codes of a guardian's answer to a significant app change into enum values;
 * fromCode scans the entries and falls back to UNKNOWN.
 */
package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

/**
 * The guardian's answer to a significant change of the app.
 */
@Serializable
enum class AgeSignificantChangeStatus(val code: Int) {
    UNKNOWN(0),
    APPROVED(1),
    PENDING(2),
    DECLINED(3);

    companion object {
        /** An unknown code is read as [UNKNOWN]. */
        @JvmStatic
        fun fromCode(code: Int): AgeSignificantChangeStatus = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
