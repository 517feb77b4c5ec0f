package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The renderer of a VAST ad's end card (DEC). When it is shown (a coroutine of
 * MultiCaseCoroutine, case 19) its display tracking goes out once and it reports DisplayStarted
 * on e, from a coroutine in its scope d_3.
 */
public final class b {
    /** Its display tracking: the tracker f and the URLs c still to be sent (null once sent). */
    public static final class Tracking {
        public p1 f;
        public List<String> c;
    }

    public final Tracking f = new Tracking();
    public final CoroutineScope d_3;
    /** The events it reports (an a each); the latest is kept for a watcher that comes later. */
    public final MutableSharedFlow e = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    public b(CoroutineScope scope) {
        this.d_3 = scope;
    }
}
