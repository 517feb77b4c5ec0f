// Stand-in for the AppLovin SDK's internal SDK core com.applovin.impl.sdk.l (outside code, not
// served): its static start-up steps (i, j, k, l) record which one ran.
package com.applovin.impl.sdk;

import java.util.ArrayList;
import java.util.List;

public class l {
    public final List<String> calls = new ArrayList<>();

    public static void i(l sdk) {
        sdk.calls.add("i");
    }

    public static void j(l sdk) {
        sdk.calls.add("j");
    }

    public static void k(l sdk) {
        sdk.calls.add("k");
    }

    public static void l(l sdk) {
        sdk.calls.add("l");
    }
}
