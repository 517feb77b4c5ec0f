// Stand-in for the AppLovin SDK's internal helper com.applovin.impl.o8 (outside code, not served):
// its step e records on the SDK core that it ran.
package com.applovin.impl;

import com.applovin.impl.sdk.l;

public class o8 {
    public static void e(l sdk) {
        sdk.calls.add("o8.e");
    }
}
