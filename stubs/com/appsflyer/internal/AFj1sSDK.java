// Stand-in for an AppsFlyer SDK internal (short name AFj1sSDK; outside code, not served): its posted step b,
// which nothing in the project describes, does nothing.
package com.appsflyer.internal;

import android.content.Context;

public class AFj1sSDK {
    public static void b(AFj1sSDK owner, Context context, Runnable runnable, AFd1zSDK task) {
    }
}
