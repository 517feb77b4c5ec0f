/*
 * Effect body that stops the timer's progress animation when, at the moment it runs, resumedState
 * does not hold true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import kotlinx.coroutines.CoroutineScope
import unnamed.AnimatableFloat
import unnamed.Transformer
import kotlin.coroutines.Continuation

/** The pause of a rewarded ad's timer: while its lifecycle is not resumed, the progress animation stops. */
class h(
    @JvmField val animatable: AnimatableFloat,
    @JvmField val resumedState: Transformer,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any value other than true, including null, counts as not resumed; the check is made once
        // per invoke and does not wait for later changes.
        if (resumedState.value != true) {
            animatable.stop()
        }
    }
}
