/*
 * The ways a consent is obtained, coded 0 to 4; kotlinx serialization writes the entry names, not
 * these codes.
 */
package com.velsavio.baconandroidsdk.model.consent

import kotlinx.serialization.Serializable

/**
 * How a consent is obtained: always given, always denied, implied (yes or no until the user
 * answers) or asked explicitly.
 */
@Serializable
enum class ConsentFormBehaviourType(val code: Int) {
    ALWAYS_YES(0),
    ALWAYS_NO(1),
    IMPLICIT_YES(2),
    IMPLICIT_NO(3),
    EXPLICIT_ASK(4),
}
