/*
 * Wraps a counting block in a ConditionalAction gated by a Boolean state flow, and checks that
 * invoke reads the flow's current value on each call. While the flow is false, invoke returns Unit
 * without running the block. After the flow turns true, the next call runs it once.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;

public class ConditionalActionTest {
    @Test
    public void theActionRunsOnlyWhileTheAdIsVisible() {
        AtomicInteger runs = new AtomicInteger();
        MutableStateFlow visible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        ConditionalAction action = new ConditionalAction(visible, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        }, 2);

        assertEquals(Unit.INSTANCE, action.invoke());
        assertEquals(0, runs.get());
        visible.setValue(Boolean.TRUE);
        action.invoke();
        assertEquals(1, runs.get());
    }
}
