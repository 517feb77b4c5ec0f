// Stands in for the Moloco SDK's click-through step (short name b): each click-through event calls the redirect callback.
package com.moloco.sdk.internal.scheduling

import kotlin.coroutines.Continuation

class b(
    @JvmField val onRedirect: (() -> Any?)?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(event: Unit) {
        onRedirect?.invoke()
    }
}
