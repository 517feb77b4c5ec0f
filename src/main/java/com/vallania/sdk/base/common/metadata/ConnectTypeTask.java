/*
 * Reads the connection type through the given context and writes it into the owner's networkType
 * field. It is scheduled on the background pool by the connectivity receiver.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;

import com.vallania.sdk.base.common.util.DeviceUtils;

/** Stores the current connection type in the network metadata. */
public final class ConnectTypeTask implements Runnable {
    private final NetworkMetaData owner;
    private final Context context;

    public ConnectTypeTask(NetworkMetaData owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.networkType = DeviceUtils.getNetworkType(context);
    }
}
