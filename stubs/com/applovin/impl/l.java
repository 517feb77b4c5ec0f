// Stand-in for the AppLovin SDK's internal class com.applovin.impl.l (outside code, not served): the
// MAX debugger's ad unit screen. a keeps the mediated network and ad that were picked; b sets up the
// detail activity that opens for a picked ad with that ad and the SDK.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class l {
    public final List<Object> picked = new ArrayList<>();

    public static void a(l screen, com.applovin.impl.sdk.l sdk, n context, o adUnit, l2 mediatedNetwork, t2 mediatedAd) {
        screen.picked.add(mediatedNetwork);
        screen.picked.add(mediatedAd);
    }

    public static void b(t2 mediatedAd, n context, o adUnit, com.applovin.impl.sdk.l sdk, MaxDebuggerAdUnitDetailActivity activity) {
        activity.setUp(mediatedAd, sdk);
    }
}
