/*
 * Why the game asks for a deletion, coded 0 or 1; fromCode falls back to UserRequested for any
 * other code.
 */
package com.velsavio.baconandroidsdk.model.forget

/**
 * Why the game asks for the user's deletion.
 */
enum class DeletionType(val code: Int) {
    UserRequested(0),
    UnderAge(1);

    companion object {
        /** An unknown code is read as [UserRequested]. */
        @JvmStatic
        fun fromCode(code: Int): DeletionType = entries.firstOrNull { it.code == code } ?: UserRequested
    }
}
