/*
 * Countdown coroutine of a rewarded timer. Each pass waits one second, lowers the count by one,
 * publishes it to secondsState, and animates progress to f0.b of the new count and totalSeconds.
 * When the count reaches zero, it calls onFinished.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import com.moloco.sdk.internal.publisher.f0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.AnimatableFloat
import unnamed.Transformer
import kotlin.coroutines.Continuation

/**
 * The countdown of a rewarded ad's timer: from the seconds left, once a second, one second less in
 * the seconds state and the progress circle; at zero it calls onFinished.
 */
class g(
    @JvmField val secondsLeft: Int,
    @JvmField val totalSeconds: Int,
    @JvmField val animatable: AnimatableFloat,
    @JvmField val onFinished: Function0<*>,
    @JvmField val secondsState: Transformer,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var seconds = secondsLeft
        // With secondsLeft 0 or less, the loop is skipped and onFinished runs at once; with 3, it
        // sets 2, 1 and then 0, one second apart.
        while (seconds > 0) {
            delay(1000L)
            seconds -= 1
            secondsState.value = seconds
            animatable.animateTo(f0.b(seconds, totalSeconds))
        }
        // If the coroutine is cancelled during delay or animateTo, the cancellation exception ends
        // it before this call is reached.
        onFinished.invoke()
    }
}
