/*
 * Adapts a ProducerScope into a one-argument callback: each call casts its argument to the type
 * chosen by mode and offers it to the scope's channel, returning Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Callback that forwards stream values into a {@link ProducerScope}; {@code mode} selects the value type.
 */
public final class ChannelSender implements Function1 {
    public final int mode;
    public final ProducerScope scope;

    public ChannelSender(ProducerScope scope, int mode) {
        this.mode = mode;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p1) {
        SendChannel channel = this.scope;
        // Mode 0 casts to StreamEvent and any other mode to StreamUpdate, so a value of the wrong
        // type throws ClassCastException; offer does not suspend and its result is not checked.
        switch (mode) {
            case 0:
                channel.offer(((StreamEvent) p1));
                return Unit.INSTANCE;
            default:
                channel.offer(((StreamUpdate) p1));
                return Unit.INSTANCE;
        }
    }
}
