/*
 * Lists where an age assessment comes from, each entry with a fixed integer code and no lookup by
 * code.
 */
package com.velsavio.baconandroidsdk.model.age

import kotlinx.serialization.Serializable

/**
 * Where an age assessment comes from.
 */
@Serializable
enum class AgeSource(val code: Int) {
    BACKEND(0),
    INTERNAL_SELF_DECLARATION(1),
    GOOGLE_PLAY_AGE_SIGNALS(2),
    APPLE_DECLARED_AGE_RANGE(3),
}
