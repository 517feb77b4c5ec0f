// Stands in for the Moloco SDK's countdown end effect (short name n): when the seconds left reach zero, calls the
// latest finish callback once.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.MutableObservedState
import unnamed.ProgressValue

class n(
    @JvmField val collected: MutableObservedState,
    @JvmField val onFinished: MutableObservedState,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((collected.value as ProgressValue).value <= 0L) {
            (onFinished.value as () -> Any?).invoke()
        }
    }
}
