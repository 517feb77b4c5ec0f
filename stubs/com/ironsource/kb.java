// Stands in for an IronSource SDK internal (short name kb) whose static d, f and e act on an instance with a foreground flag.
package com.ironsource;

import java.util.ArrayList;
import java.util.List;

public class kb {
    /** Each call this instance got, as "name flag". */
    public final List<String> calls = new ArrayList<>();

    public static void d(kb target, boolean foreground) {
        target.calls.add("d " + foreground);
    }

    public static void e(kb target, boolean foreground) {
        target.calls.add("e " + foreground);
    }

    public static void f(kb target, boolean foreground) {
        target.calls.add("f " + foreground);
    }
}
