// Stands in for the ironSource SDK's logger: each kind of log line (internal, API, callback...)
// writes its messages to the system log under its own tag.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

/**
 * Only verbose exists here, while the SDK's IronLog also has an error method.
 */
public enum IronLog {
    INTERNAL,
    API,
    CALLBACK,
    ADAPTER_API,
    ADAPTER_CALLBACK;

    public void verbose(String message) {
        Log.v("IronSource " + name(), message);
    }
}
