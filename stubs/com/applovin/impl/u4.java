// Stands in for the AppLovin SDK's internal class u4 (outside code, not served): its callback b hears a flag and two values,
// its callback a hears one value (the mediation service's ad-unit text), and its static c, whose handling of the flag and
// values nothing in the project describes, does nothing.
package com.applovin.impl;

public class u4 {
    public static void c(a target, boolean flag, Object first, Object second) {
    }

    /** The SDK's nested callback u4$a: hears one value. */
    public interface a {
        void a(Object value);
    }

    /** Hears a flag and two values. */
    public interface b {
        void a(boolean flag, Object first, Object second);
    }
}
