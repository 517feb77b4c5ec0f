/*
 * A two-method contract; stateFlow is untyped, so collectors must cast the states they receive.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A renderer of one ad: its state as a flow, and destroy, which ends its work.
 */
public interface AdRenderer {
    void destroy();

    StateFlow stateFlow();
}
