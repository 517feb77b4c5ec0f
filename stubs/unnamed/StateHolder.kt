// Stands in for Compose's Recomposer: its state, the state objects invalidated since its last
// recomposition and the frame loop waiting for work, all guarded by its state lock.
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder {
    @JvmField val stateLock = Any()
    @JvmField val state = MutableStateFlow<Any?>(WorkState.Inactive)
    @JvmField val pendingInvalidations = LinkedHashSet<Any?>()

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
}
