// Stands in for the AppLovin SDK's internal class v0 (outside code, not served): its listener c hears events b, and its
// static a keeps each event.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class v0 {
    public final List<b> events = new ArrayList<>();

    public static void a(v0 target, b event) {
        target.events.add(event);
    }

    /** One event. */
    public static class b {
    }

    /** Hears events. */
    public interface c {
        void a(b event);
    }
}
