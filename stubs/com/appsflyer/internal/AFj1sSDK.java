// Stand-in for an AppsFlyer SDK internal (short name AFj1sSDK; outside code, not served): its posted step b,
// which nothing in the project describes, records the task it was given.
package com.appsflyer.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AFj1sSDK {
    public final List<AFd1zSDK> tasks = new ArrayList<>();

    public static void b(AFj1sSDK owner, Context context, Runnable runnable, AFd1zSDK task) {
        owner.tasks.add(task);
    }
}
