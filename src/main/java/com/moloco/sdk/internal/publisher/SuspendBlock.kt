/*
 * The fields completion and kind are held but not read by invoke.
 */
package com.moloco.sdk.internal.publisher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import unnamed.Transformer
import kotlin.coroutines.Continuation

/** A suspend block of the full-screen ad views (kind 26): keeps the state at each value of the flow. */
class SuspendBlock(
    @JvmField val state: Transformer,
    @JvmField val flow: StateFlow<*>,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a StateFlow never ends on its own, so this runs until the coroutine is
        // cancelled; each value, starting with the current one, is written to state.
        flow.collect { state.value = it }
    }
}
