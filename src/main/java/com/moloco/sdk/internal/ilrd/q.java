/*
 * One instance owns its scope b, its lazy providers d, its subscribed set e and the event flow c.
 * The shared flow replays nothing, so a reader sees only the events emitted after it starts
 * collecting, and DROP_OLDEST means an emit never suspends: once 64 events wait, the oldest is
 * dropped.
 */
package com.moloco.sdk.internal.ilrd;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import unnamed.LazyValue;

/**
 * The ILRD service: subscribes to its providers (d, a lazy list of o; a coroutine of
 * MultiCaseCoroutine, case 14), keeps those subscribed in e and collects their revenue events in
 * its scope b into c, where the SDK reads them.
 */
public final class q {
    public final CoroutineScope b;
    public final LazyValue d;
    /**
     * Insertion-ordered and free of duplicates, so a provider is kept once, in the order it was
     * subscribed.
     */
    public final Set<o> e = new LinkedHashSet<>();
    /** Each revenue event of the subscribed providers; the latest 64 wait for slow readers. */
    public final MutableSharedFlow c = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    /**
     * The providers are held lazily and read only when used.
     */
    public q(CoroutineScope scope, LazyValue providers) {
        this.b = scope;
        this.d = providers;
    }
}
