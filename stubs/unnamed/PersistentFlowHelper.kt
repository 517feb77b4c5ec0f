// Stands in for the lifecycle library's repeatOnLifecycle (not in the served lifecycle-runtime
// 2.1.0): runs the block each time the lifecycle reaches the state and cancels it when the
// lifecycle falls below it, until the lifecycle is destroyed.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

object PersistentFlowHelper {
    /** Suspends the caller ([completion]) until the lifecycle is destroyed. */
    @JvmStatic
    fun repeatWhileInState(lifecycle: Lifecycle, state: LifecycleState, block: suspend (CoroutineScope) -> Unit, completion: Continuation<Any?>): Any? {
        // The state is not checked; the library's repeatOnLifecycle rejects INITIALIZED with an
        // IllegalArgumentException.
        val run: suspend () -> Any? = { repeatInState(lifecycle, Lifecycle.State.valueOf(state.name), block) }
        return run.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun repeatInState(lifecycle: Lifecycle, target: Lifecycle.State, block: suspend (CoroutineScope) -> Unit) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        coroutineScope {
            withContext(Dispatchers.Main.immediate) {
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@withContext
                var job: Job? = null
                var observer: LifecycleEventObserver? = null
                try {
                    suspendCancellableCoroutine<Unit> { cont ->
                        observer = LifecycleEventObserver { _, event ->
                            if (lifecycle.currentState.isAtLeast(target)) {
                                // A new run starts without waiting for a cancelled one to finish;
                                // the library runs each block under a mutex.
                                if (job == null) job = this@coroutineScope.launch { block(this) }
                            } else {
                                job?.cancel()
                                job = null
                            }
                            if (event == Lifecycle.Event.ON_DESTROY && cont.isActive) cont.resume(Unit)
                        }
                        lifecycle.addObserver(observer!!)
                    }
                } finally {
                    job?.cancel()
                    observer?.let { lifecycle.removeObserver(it) }
                }
            }
        }
    }
}
