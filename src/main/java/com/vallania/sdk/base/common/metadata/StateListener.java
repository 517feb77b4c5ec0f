/*
 * Base of the receivers kept by ListenerRegistry; each supplies the IntentFilter it is registered
 * with.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** A device-state receiver with the broadcasts it listens to. */
public abstract class StateListener extends BroadcastReceiver {
    public abstract IntentFilter filter();
}
