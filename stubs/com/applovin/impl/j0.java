// Stand-in for the AppLovin SDK's internal class com.applovin.impl.j0 (outside code, not served):
// its four static actions record which one ran.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class j0 {
    public final List<String> actions = new ArrayList<>();

    public static void l(j0 target) {
        target.actions.add("l");
    }

    public static void j(j0 target) {
        target.actions.add("j");
    }

    public static void m(j0 target) {
        target.actions.add("m");
    }

    public static void k(j0 target) {
        target.actions.add("k");
    }
}
