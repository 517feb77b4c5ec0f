/*
 * Turns the lifecycle broadcasts sent by AdActivity back into calls on a Listener, for the one ad
 * identified by the broadcastId given at construction. getIntentFilter subscribes to all seven
 * lifecycle actions. onReceive drops any intent whose broadcastIdentifier extra differs from that
 * id, then maps the action to the matching Listener method. A configuration change is delivered
 * only when the intent carries a Configuration extra.
 */
package com.vallania.sdk.flow.components;

import static com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent.CUSTOM;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.BaseBroadcastReceiver;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public class AdActivityLifecycleReceiver extends BaseBroadcastReceiver {

    /**
     * May be null, in which case every broadcast is ignored.
     */
    public final Listener listener;

    public AdActivityLifecycleReceiver(
            final long broadcastId, final Listener listener) {
        super(broadcastId);
        this.listener = listener;
    }

    /**
     * These strings must match the actions sent by AdActivity exactly; an action left out here
     * never reaches onReceive.
     */
    @Override
    public final IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.maticoo.action.adactivity.created");
        intentFilter.addAction("com.maticoo.action.adactivity.started");
        intentFilter.addAction("com.maticoo.action.adactivity.resumed");
        intentFilter.addAction("com.maticoo.action.adactivity.paused");
        intentFilter.addAction("com.maticoo.action.adactivity.stopped");
        intentFilter.addAction("com.maticoo.action.adactivity.destroyed");
        intentFilter.addAction("com.maticoo.action.adactivity.configurationChanged");
        return intentFilter;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (this.listener == null) {
            return;
        }
        // 检查注册的ID
        final long longExtra = intent.getLongExtra(
                "broadcastIdentifier", -1);
        // An intent without the extra reads as -1 and is dropped unless this receiver was itself
        // built with -1; for example, a receiver with id 42 ignores broadcasts from an activity
        // with id 7.
        if (this.broadcastIdentifier != longExtra) {
            return;
        }

        // The chain tests each known action in turn; an action not listed falls through with no
        // call.
        final String action = intent.getAction();
        if ("com.maticoo.action.adactivity.created".equals(action)) {
            this.listener.onCreated();
        } else if ("com.maticoo.action.adactivity.started"
                .equals(action)) {
            this.listener.onStarted();
        } else if ("com.maticoo.action.adactivity.resumed"
                .equals(action)) {
            this.listener.onResumed();
        } else if ("com.maticoo.action.adactivity.paused".equals(action)) {
            this.listener.onPaused();
        } else if ("com.maticoo.action.adactivity.stopped".equals(action)) {
            this.listener.onStopped();
        } else if ("com.maticoo.action.adactivity.destroyed"
                .equals(action)) {
            this.listener.onDestroyed();
        } else if ("com.maticoo.action.adactivity.configurationChanged"
                .equals(action)) {
            // Reading the parcelable is guarded, so a failing extra is logged instead of escaping
            // onReceive; a missing one skips the call.
            try {
                final Configuration configuration =
                        intent.getParcelableExtra("broadcast_ad_configuration");
                if (configuration != null) {
                    this.listener.onConfigurationChanged(configuration);
                }
            } catch (final Exception e) {
                VallaniaLog.log(CUSTOM, LogMessages2.format("    >> [AdActivityLifecycleReceiver]  receive onConfigurationChanged Failed: ", e));
            }
        }
    }

    /**
     * One method per lifecycle action, each called once per matching broadcast received.
     */
    public interface Listener {
        void onCreated();

        void onStarted();

        void onResumed();

        void onPaused();

        void onStopped();

        void onDestroyed();

        void onConfigurationChanged(final Configuration configuration);
    }
}
