// Stand-in for an IronSource SDK internal (short name V0; outside code, not served): only its nested type a,
// which the project only passes on.
package com.ironsource;

public class V0 {
    public static class a {
    }
}
