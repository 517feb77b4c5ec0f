/*
 * The user's answer for one consent, coded 0 to 5 for the scripts; kotlinx serialization writes
 * entry names, not codes.
 */
package com.velsavio.baconandroidsdk.model.consent

import kotlinx.serialization.Serializable

/**
 * The user's answer for one consent; [code] is the value sent to the game's scripts.
 */
@Serializable
enum class UserConsent(val code: Int) {
    UNKNOWN(0),
    REQUIRED_PRESENTING(1),
    BOOL_GIVEN(2),
    BOOL_DENIED(3),
    BOOL_IMPLICITLY_GIVEN(4),
    TCF(5),
}
