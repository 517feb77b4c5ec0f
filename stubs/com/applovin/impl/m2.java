// Stand-in for the AppLovin SDK's internal helper com.applovin.impl.m2 (outside code, not served):
// its step c records on the SDK core that it ran.
package com.applovin.impl;

import com.applovin.impl.sdk.l;

public class m2 {
    public static void c(l sdk) {
        sdk.calls.add("m2.c");
    }
}
