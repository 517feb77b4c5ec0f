/*
 * Being Serializable, each entry is encoded by its name, so renaming one changes what is written
 * and read.
 */
package com.velsavio.baconandroidsdk.internal.post

import kotlinx.serialization.Serializable

/**
 * The requests that the post queue sends to the consent and deletion API.
 */
@Serializable
internal enum class ConsentRequestType {
    ExplicitAccept,
    ExplicitRevoke,
    ImplicitAccept,
    UpdateTcf,
    Forget,
    CancelForget,
}
