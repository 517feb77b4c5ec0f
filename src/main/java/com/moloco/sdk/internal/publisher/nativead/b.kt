/*
 * Runs one of two no-argument calls on the end card renderer held as the bound receiver, picked by
 * kind, whenever the reference is invoked.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b as EndCard
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to a call of the end card renderer (its receiver): kind 10 is its
 * onVastPrivacyIconDisplayed, kind 11 its onVastPrivacyIconClick.
 */
class b(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        val endCard = boundReceiver as EndCard
        // Only kinds 10 and 11 run a call; any other kind is accepted at construction and throws
        // only when invoked.
        when (kind) {
            10 -> endCard.onVastPrivacyIconDisplayed()
            11 -> endCard.onVastPrivacyIconClick()
            else -> throw IllegalStateException("no call for kind $kind")
        }
        // The call's own result is dropped, so Unit is returned for both kinds.
        return Unit
    }
}
