// Stands in for Compose's Recomposer: its state, the state objects invalidated since its last
// recomposition and the frame loop waiting for work, all guarded by its state lock.
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder {
    @JvmField val stateLock = Any()
    @JvmField val state = MutableStateFlow<Any?>(WorkState.Inactive)
    @JvmField val pendingInvalidations = LinkedHashSet<Any?>()

    /** The state under the name that the runner reads it by. */
    val stateFlow: MutableStateFlow<Any?> get() = state

    /** Why the recomposer was closed, or null. */
    @JvmField var closeCause: Throwable? = null

    /** The job that runs this recomposer, or null while none does. */
    @JvmField var runnerJob: Job? = null

    /** This recomposer's entry in the set of running recomposers. */
    @JvmField val recomposerInfo = Any()

    /** The compositions that this recomposer knows. */
    @JvmField val knownCompositions = ArrayList<Disposable>()

    fun knownCompositionsLocked(): List<Disposable> = ArrayList(knownCompositions)

    /**
     * With the lock held: a shut-down state stays; otherwise the state follows whether a runner job
     * is set and whether invalidations wait.
     */
    fun updateStateLocked() {
        if ((state.value as WorkState) <= WorkState.ShuttingDown) return
        // Only pending invalidations count as work here, while Compose's Recomposer also counts
        // compositions waiting to apply and frame-clock awaiters.
        state.value = when {
            runnerJob == null -> if (pendingInvalidations.isEmpty()) WorkState.Inactive else WorkState.InactivePendingWork
            pendingInvalidations.isEmpty() -> WorkState.Idle
            else -> WorkState.PendingWork
        }
    }

    /** The frame loop waiting for work, or null while it runs. */
    @JvmField var workContinuation: CancellableContinuation<Unit>? = null

    /**
     * With the lock held: once there is pending work, the state becomes PendingWork and the
     * waiting frame loop is handed out (once) to be resumed outside the lock.
     */
    fun takeAwaiterLocked(): CancellableContinuation<Unit>? {
        if (pendingInvalidations.isEmpty() || (state.value as WorkState) < WorkState.Idle) return null
        state.value = WorkState.PendingWork
        return workContinuation.also { workContinuation = null }
    }

    companion object {
        /** The running recomposers' entries, an ordered set. */
        @JvmField val runningRecomposers = MutableStateFlow<Any?>(OrderedRecordSet.EMPTY)
    }
}
