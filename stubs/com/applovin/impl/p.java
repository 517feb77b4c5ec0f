// Stand-in for the AppLovin SDK's internal class com.applovin.impl.p (outside code, not served):
// its two static set-ups hand the ad unit and settings to the debugger activity they prepare.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public class p {
    public static void b(n context, l2 adUnit, com.applovin.impl.sdk.l settings, MaxDebuggerAdUnitDetailActivity activity) {
        activity.setUp(adUnit, settings);
    }

    public static void c(n context, l2 adUnit, com.applovin.impl.sdk.l settings, MaxDebuggerWaterfallSegmentsActivity activity) {
        activity.setUp(adUnit, settings);
    }

    /** A mediated network and ad were picked from the debugger's list; nothing describes the next screen, so it does nothing. */
    public static void a(p owner, com.applovin.impl.sdk.l settings, n context, l2 item, t2 result) {
    }
}
