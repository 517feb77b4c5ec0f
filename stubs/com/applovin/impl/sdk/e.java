// Stand-in for the AppLovin SDK's internal class com.applovin.impl.sdk.e (outside code, not served):
// the static step a keeps each ad with the target it was handed to, in order.
package com.applovin.impl.sdk;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final List<Object> handed = new ArrayList<>();

    public static void a(e owner, a request, com.applovin.impl.sdk.d.a source, com.applovin.impl.u listener,
            com.applovin.impl.sdk.ad.b ad, String target) {
        owner.handed.add(ad);
        owner.handed.add(target);
    }

    /** The SDK's nested class e$a, which the project only passes on. */
    public static class a {
    }
}
