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
}
