// Stands in for an IronSource SDK internal (short name B) whose static h and i dispatch a code and a message for an instance.
package com.ironsource;

import java.util.ArrayList;
import java.util.List;

public class B {
    /** Each dispatch this instance got, as "name code message". */
    public final List<String> calls = new ArrayList<>();

    public static void h(B target, int code, String message) {
        target.calls.add("h " + code + " " + message);
    }

    public static void i(B target, int code, String message) {
        target.calls.add("i " + code + " " + message);
    }
}
