/*
 * Wraps a StateFlow as a plain Flow: collect forwards to the state flow, so the collector gets the
 * current value, then each new distinct one. kind is stored but not read.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Hands on the values of a state flow, of the kind given. */
class StateFlowAdapter(@JvmField val state: StateFlow<Any?>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // StateFlow collection never completes on its own, so this suspends until the collector's
        // coroutine is cancelled.
        state.collect(collector)
    }
}
