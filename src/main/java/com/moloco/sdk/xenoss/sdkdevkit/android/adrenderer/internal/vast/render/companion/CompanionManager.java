/*
 * Holds one companion state for a given wrapper depth and exposes it read-only as stateFlow; reset
 * publishes null to everyone collecting it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The companion of the VAST ad at one wrapper depth, in the renderer's scope: its state (stateFlow),
 * none (null) until one is shown; reset puts it back to none.
 */
public final class CompanionManager {
    public final int wrapperIndex;
    public final CoroutineScope scope;
    private final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(null);
    /**
     * stateFlow is the same object as state, just typed read-only, so collectors see every value
     * that is set.
     */
    public final StateFlow<Object> stateFlow = state;

    public CompanionManager(int wrapperIndex, CoroutineScope scope) {
        this.wrapperIndex = wrapperIndex;
        this.scope = scope;
    }

    public void reset() {
        // StateFlow skips values equal to the current one, so calling reset while the state is
        // already null emits nothing new.
        state.setValue(null);
    }
}
