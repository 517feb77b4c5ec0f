/*
 * Serializable state holding a token, a flag marking it invalid (true by default), a device id and
 * a mutable queue of entries.
 */
package com.velsavio.baconandroidsdk.internal.post

import kotlinx.serialization.Serializable

@Serializable
internal data class UserPostData(
    var token: String = "",
    var hasInvalidToken: Boolean = true,
    val queue: MutableList<UserPostQueueEntry> = mutableListOf(),
    var deviceId: String
)
