/*
 * When invoked, it makes a new MultiCaseCoroutine for dec with case 19 and runs it in the caller's
 * scope, suspending until that finishes.
 */
package unnamed

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The effect that the end card's container launches once (kind 29): the end card's display starts
 * (its display tracking and DisplayStarted, MultiCaseCoroutine's case 19).
 */
class DecLaunchLambda(@JvmField val dec: b, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The cast is unchecked, so MultiCaseCoroutine must implement the suspend function type or the
     * call fails at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (MultiCaseCoroutine(dec, null, 19) as suspend (CoroutineScope) -> Unit).invoke(scope)
    }
}
