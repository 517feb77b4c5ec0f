/*
 * Registers a broadcast receiver for a filter on the given context. It picks the registration call
 * by the running API level, so newer devices get an explicit export flag and older ones the plain
 * call.
 */
package com.appsflyer.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/** Registers a runtime receiver; from API 33 the platform needs the exported flag. */
public final class m {
    private m() {
    }

    public static void g(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
