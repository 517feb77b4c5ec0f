// Stands in for the Facebook SDK's check helper (short name u): d reports a failed check to the log.
package com.facebook;

import android.util.Log;

public final class u {
    private u() {
    }

    public static void d(String message) {
        Log.w("FacebookSDK", message);
    }
}
