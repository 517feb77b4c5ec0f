/*
 * On each connectivity broadcast, schedules a ConnectTypeTask on the background pool, so the
 * receiver returns at once and the read happens off the broadcast thread.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallania.sdk.base.common.executor.AsyncExecutor;

/** Reads the connection type again on each connectivity change. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    private final NetworkMetaData owner;

    public ConnectivityReceiver(NetworkMetaData owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context the broadcast arrives with is the one the task reads the connection type
        // through.
        AsyncExecutor.execute(new ConnectTypeTask(owner, context), "ZMNetworkMetadata-updateConnectType");
    }
}
