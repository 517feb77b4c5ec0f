// Stands in for the ad SDK's installer log (outside code, not served): debug and warning lines, the
// message formatted with its arguments.
package com.fyber.inneractive.sdk.ignite;

import android.util.Log;

public class k {
    static final String TAG = "k";

    public void d(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    public void w(String message, Object... args) {
        Log.w(TAG, String.format(message, args));
    }
}
