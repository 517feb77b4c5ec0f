// Stands in for the Moloco SDK's countdown timer (short name t0): a state of the seconds left, from the
// initial value down by one for each tick that the timer flow gives, to zero.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ProgressValue

object t0 {
    @JvmStatic
    fun a(initial: Long, scope: CoroutineScope, ticks: Flow<*>?): StateFlow<ProgressValue> {
        val state = MutableStateFlow(ProgressValue(initial))
        ticks?.onEach { state.value = ProgressValue(maxOf(0L, state.value.value - 1)) }?.launchIn(scope)
        return state
    }
}
