/*
 * The deletion types as the deletion API spells them in JSON (user_requested, under_age, manual),
 * each with an integer code and no lookup by code.
 */
package com.velsavio.baconandroidsdk.model.forget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The deletion type as the deletion API knows it; [Manual] deletions are scheduled by the
 * maker's support, not by the game.
 */
@Serializable
enum class DeletionRequestType(val code: Int) {
    @SerialName("user_requested")
    UserRequested(0),

    @SerialName("under_age")
    UnderAge(1),

    @SerialName("manual")
    Manual(2),
}
