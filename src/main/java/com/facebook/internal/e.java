/*
 * One receiver type serves several owners, chosen by kind. For kind 1 each broadcast triggers the
 * owner's update, and the context and intent are never read.
 */
package com.facebook.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ReceiverTracker;

/**
 * A broadcast receiver that hands each broadcast it gets to its owner; kind 1 is a receiver
 * tracker's, which updates its state on each broadcast.
 */
public final class e extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public e(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts for any other kind are ignored.
        if (this.kind == 1) {
            ((ReceiverTracker) this.owner).update();
        }
    }
}
