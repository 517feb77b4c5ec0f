// Stand-in for the AppLovin SDK's internal class com.applovin.impl.y1 (outside code, not served):
// its static actions record which one ran.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class y1 {
    public final List<String> actions = new ArrayList<>();

    public static void h(y1 target) {
        target.actions.add("h");
    }

    public static void l(y1 target) {
        target.actions.add("l");
    }

    public static void i(y1 target, boolean flag, Void first, Void second) {
        target.actions.add("i " + flag);
    }
}
