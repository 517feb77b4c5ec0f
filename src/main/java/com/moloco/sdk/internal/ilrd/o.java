/*
 * The ILRD service q holds its providers as this type and keeps the subscribed ones in its set e.
 */
package com.moloco.sdk.internal.ilrd;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A provider of impression-level revenue data (ILRD) from one mediation network: its state (a u),
 * its name (a), subscribing to its network's revenue callbacks (b: a value, or a
 * unnamed.ResultFailure when subscribing failed) and the flow of the revenue events it gets (c).
 */
public interface o {
    StateFlow getState();

    String a();

    /**
     * The return type is plain Object, so callers have to check for a failure before using the
     * value.
     */
    Object b();

    Flow c();
}
