// Stand-in for an IronSource SDK internal (short name Ba; outside code, not served): its posted step c,
// which nothing in the project describes, does nothing.
package com.ironsource;

public class Ba {
    public static void c(Ba owner, J2 value, d3 listener, Long time) {
    }
}
