/*
 * Checks that a media stream keeps its latest progress update, and passes updates to a collector
 * of progressFlow only while the collecting scope is alive. The collector runs on the unconfined
 * dispatcher, so an update is already in the channel when updateProgress returns.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

public class MediaStreamTest {
    @Test
    public void progressReachesTheCollectorUntilItStops() {
        MediaStream stream = new MediaStream(new e(new File("ad.mp4"), new Progress(0, 100)));
        StreamUpdate beforeCollecting = new StreamUpdate() { };
        // With no collector yet, the update is still kept as the current progress.
        stream.updateProgress(beforeCollecting);
        assertSame(beforeCollecting, stream.progress);

        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        ReceiveChannel<?> updates = FlowKt.produceIn(stream.progressFlow, scope);
        StreamUpdate update = new StreamUpdate() { };
        stream.updateProgress(update);
        // One update yields exactly one element, and the second poll finds the channel empty.
        assertSame(update, updates.poll());
        assertNull(updates.poll());

        CoroutineScopeKt.cancel(scope, null);
        // Cancelling the collecting scope clears startListener, so no listener outlives its
        // collector.
        assertNull(stream.startListener);
    }
}
