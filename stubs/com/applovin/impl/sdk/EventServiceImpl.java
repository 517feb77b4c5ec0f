// Stand-in for the AppLovin SDK's event service (outside code, not served): its posted step b tracks an event
// by name with its two maps; the stand-in records the event name.
package com.applovin.impl.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventServiceImpl {
    public final List<String> trackedEvents = new ArrayList<>();

    public static void b(EventServiceImpl service, String eventName, Map first, Map second) {
        service.trackedEvents.add(eventName);
    }
}
