// Stands in for the Mintegral SDK's logger (short name q0): a writes a debug line, b an error line, under a tag.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class q0 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
