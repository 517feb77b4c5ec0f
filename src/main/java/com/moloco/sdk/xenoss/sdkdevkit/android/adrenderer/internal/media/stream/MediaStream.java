/*
 * Keeps the latest stream state in progress, starting from the StreamSource given to the
 * constructor and replaced by each updateProgress call. progressFlow is a callbackFlow whose
 * producer block runs anew for every collector.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import com.velsavio.baconandroidsdk.internal.compat.ActionDispatcher;
import com.moloco.sdk.internal.publisher.ProducerBlock;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds the current stream state and exposes its updates as a flow.
 */
public final class MediaStream {
    public ActionDispatcher compatConnection;
    public ChannelSender listener;
    public ChannelSender startListener;
    public StreamState progress;
    public final Flow progressFlow;

    public MediaStream(StreamSource source) {
        progress = source;
        progressFlow = FlowKt.callbackFlow(new ProducerBlock(this, null, 6));
    }

    public final void updateProgress(StreamUpdate update) {
        progress = update;
        ChannelSender startListener = this.startListener;
        // While no startListener is set, an update only replaces progress and nothing is sent.
        if (startListener != null) {
            startListener.invoke(update);
        }
    }

}
