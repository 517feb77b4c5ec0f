// Stands in for the Five ad SDK's full-screen ad controller (short name c); a and b are its two deferred actions.
package com.five_corp.ad.internal.fullscreen;

import java.util.ArrayList;
import java.util.List;

public class c {
    /** Each action this controller ran, in order. */
    public final List<String> calls = new ArrayList<>();

    public void a() {
        calls.add("a");
    }

    public void b() {
        calls.add("b");
    }
}
