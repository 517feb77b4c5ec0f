// Stands in for the AppLovin SDK's internal class u4 (outside code, not served): its callback b hears a flag and two values,
// and its static c keeps them on an a.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class u4 {
    public static void c(a target, boolean flag, Object first, Object second) {
        target.calls.add(flag);
        target.calls.add(first);
        target.calls.add(second);
    }

    /** The SDK's nested class u4$a: keeps what c handed it. */
    public static class a {
        public final List<Object> calls = new ArrayList<>();
    }

    /** Hears a flag and two values. */
    public interface b {
        void a(boolean flag, Object first, Object second);
    }
}
