// Stand-in for the AppLovin SDK's internal class com.applovin.impl.q (outside code, not served):
// its two static set-ups hand the SDK to the debugger activity they prepare.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public class q {
    public static void c(n controller, com.applovin.impl.sdk.l sdk, MaxDebuggerAdUnitDetailActivity activity) {
        activity.setUp(null, sdk);
    }

    public static void b(n controller, com.applovin.impl.sdk.l sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
        activity.setUp(null, sdk);
    }

    /** A mediated network and ad were picked from the list; nothing describes the next screen, so it does nothing. */
    public static void a(q owner, java.util.List list, com.applovin.impl.sdk.l sdk, l2 item, t2 result) {
    }
}
