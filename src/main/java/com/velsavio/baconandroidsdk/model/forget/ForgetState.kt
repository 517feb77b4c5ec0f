/*
 * A deletion's server state, read from JSON as pending, processing or deleted, with codes 0 to 2.
 */
package com.velsavio.baconandroidsdk.model.forget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state of a user deletion on the server.
 */
@Serializable
enum class ForgetState(val code: Int) {
    @SerialName("pending")
    Pending(0),

    @SerialName("processing")
    Processing(1),

    @SerialName("deleted")
    Deleted(2),
}
