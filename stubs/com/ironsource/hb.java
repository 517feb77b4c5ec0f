// Stand-in for the ironSource SDK's controller class com.ironsource.hb (outside code, not served):
// its three static actions record which one ran.
package com.ironsource;

import java.util.ArrayList;
import java.util.List;

public class hb {
    public final List<String> actions = new ArrayList<>();

    public static void i(hb controller) {
        controller.actions.add("i");
    }

    public static void f(hb controller) {
        controller.actions.add("f");
    }

    public static void e(hb controller) {
        controller.actions.add("e");
    }
}
