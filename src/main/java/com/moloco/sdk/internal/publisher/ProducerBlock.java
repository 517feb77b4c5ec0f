/*
 * create copies the block for each run and stores the producer scope, and invoke builds that copy
 * and runs it. invokeSuspend is a two-step state machine on label. At 0 it installs a
 * ChannelSender into the stream's startListener and suspends in awaitClose. When the channel
 * closes or the collector is cancelled, the close block clears the listener and the block resumes
 * at 1 to finish. Any kind other than 6 throws.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.ChannelSender;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * A producer block of the SDK's flows, run by the flow's collector; kind picks it. Kind 6 is a
 * media stream's (first) progress: while the flow is collected, the stream's start listener sends
 * each update into the collector's channel; when the collector stops, the listener is taken off.
 */
public final class ProducerBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The stream itself; it is cast to MediaStream when the block runs.
     */
    public final Object first;
    public final int kind;
    /**
     * The ProducerScope of this run, set by create.
     */
    public Object scope;
    /**
     * 0 before the first run, 1 while waiting for close.
     */
    public int label;

    public ProducerBlock(Object first, Continuation completion, int kind) {
        super(2, completion);
        this.first = first;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh copy for each collection, so the runs share no scope or label.
        ProducerBlock block = new ProducerBlock(first, completion, kind);
        block.scope = value;
        return (Continuation<Unit>) (Object) block;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs the new copy, not this instance, from its first step.
        return ((ProducerBlock) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (kind != 6) {
            throw new IllegalStateException("no block for kind " + kind);
        }
        MediaStream stream = (MediaStream) first;
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                ProducerScope producer = (ProducerScope) scope;
                // From here on, stream updates go into the collector's channel.
                stream.startListener = new ChannelSender(producer, 1);
                // Set before suspending, so resuming after close lands in case 1.
                label = 1;
                Object closed = ProduceKt.awaitClose(producer, () -> {
                    // Clearing the listener on close stops updates to a channel that has closed.
                    stream.startListener = null;
                    return Unit.INSTANCE;
                }, this);
                // awaitClose returns at once only when the channel is already closed.
                if (closed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return closed;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
