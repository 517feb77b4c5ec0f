// Stands in for Compose's StateFlow.collectAsState: the flow's current value as a state.
package unnamed

import kotlinx.coroutines.flow.StateFlow

object StateCollectors {
    /**
     * Later values of the flow never reach this state, unlike collectAsState, which keeps
     * collecting them.
     */
    @JvmStatic
    fun collect(flow: StateFlow<*>, composer: UiComposer, changed: Int): MutableObservedState = MutableObservedState(flow.value)
}
