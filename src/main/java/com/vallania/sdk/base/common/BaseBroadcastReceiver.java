/*
 * Scopes in-app broadcasts between an ad screen and its owner. Each broadcast carries a numeric
 * identifier so a subclass can ignore another screen's broadcasts. A receiver must be registered
 * before it hears anything and unregistered with the same context it was registered with, which
 * the receiver keeps itself.
 */
package com.vallania.sdk.base.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Map;

/**
 * A receiver of one ad screen's broadcasts inside the app: each broadcast carries the screen's
 * identifier, and a receiver registered for an identifier takes only its own.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    public final long broadcastIdentifier;
    /**
     * The application context used at registration; unregister calls back into it, then clears it.
     */
    private Context registeredWith;

    protected BaseBroadcastReceiver(long broadcastIdentifier) {
        this.broadcastIdentifier = broadcastIdentifier;
    }

    public abstract IntentFilter getIntentFilter();

    public void register(Context context) {
        registeredWith = context.getApplicationContext();
        // From API level 33 the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registeredWith.registerReceiver(this, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registeredWith.registerReceiver(this, getIntentFilter());
        }
    }

    public void unregister() {
        if (registeredWith != null) {
            registeredWith.unregisterReceiver(this);
            // Clearing the field makes a second unregister do nothing.
            registeredWith = null;
        }
    }

    /** Registers the given receiver (this one, as the components call it). */
    public void register(BaseBroadcastReceiver receiver, Context context) {
        // This ignores the receiver it runs on and acts only on the receiver passed in.
        receiver.register(context);
    }

    public void unregister(BaseBroadcastReceiver receiver) {
        receiver.unregister();
    }

    /** Sends the action to this app only; a configuration in the extras goes with it. */
    public static void broadcast(Context context, long broadcastIdentifier, String action, Map<?, ?> extras) {
        Intent intent = new Intent(action);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("broadcastIdentifier", broadcastIdentifier);
        // Only a Configuration object is copied into the intent; any other value under that key,
        // and every other extra, is dropped.
        Object configuration = extras == null ? null : extras.get("ad_activity_configuration");
        if (configuration instanceof Configuration) {
            intent.putExtra("broadcast_ad_configuration", (Configuration) configuration);
        }
        context.sendBroadcast(intent);
    }
}
