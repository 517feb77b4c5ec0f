/*
 * Tracks connectivity by registering a ConnectivityReceiver for connectivity-change broadcasts and
 * then queuing ConnectTypeTask to fill in the current connection type. The registered flag makes
 * register a one-time operation for each instance.
 */
package com.vallania.sdk.base.common.metadata;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.executor.AsyncExecutor;

public final class NetworkMetaData {

    public final ConnectivityReceiver receiver;
    public int networkType;
    public volatile boolean registered;

    public NetworkMetaData() {
        this.registered = false;
        this.networkType = 0;
        this.receiver = new ConnectivityReceiver(this);
    }

    public final void register(Context context) {
        if (this.registered) return;
        // A null argument falls back to the holder's application context; with neither available,
        // nothing is registered and a later call can try again.
        Context effectiveContext = context != null ? context : AppContextHolder.getInstance().getContext();
        if (effectiveContext == null) return;
        // An Activity is swapped for its application context, so the receiver is not tied to that
        // Activity.
        if (effectiveContext instanceof Activity) {
            effectiveContext = effectiveContext.getApplicationContext();
        }
        // The flag is set before registering, so a failed registration is not retried.
        this.registered = true;
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // On API 33 and above a different call is used in place of Context.registerReceiver.
            if (Build.VERSION.SDK_INT >= 33) {
                com.appsflyer.internal.m.g(effectiveContext, receiver, filter);
            } else {
                effectiveContext.registerReceiver(receiver, filter);
            }
            AsyncExecutor.execute(new ConnectTypeTask(this, effectiveContext), "ZMNetworkMetadata-updateConnectType");
        } catch (Throwable th) {
            // Registration failures are ignored
        }
    }
}
