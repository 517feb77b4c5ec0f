// Stand-in for the ironSource SDK's internal class com.ironsource.Cf (outside code, not served): its posted step b, which
// nothing in the project describes, so it does nothing.
package com.ironsource;

public class Cf {
    public static void b(dg target, com.ironsource.environment.thread.a thread) {
    }
}
