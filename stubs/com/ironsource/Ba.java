// Stand-in for an IronSource SDK internal (short name Ba; outside code, not served): its posted step c,
// which nothing in the project describes, records the value it was given.
package com.ironsource;

import java.util.ArrayList;
import java.util.List;

public class Ba {
    public final List<J2> values = new ArrayList<>();

    public static void c(Ba owner, J2 value, d3 listener, Long time) {
        owner.values.add(value);
    }
}
