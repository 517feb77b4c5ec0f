// Stand-in for the AppLovin SDK's event service (outside code, not served): its posted step b takes an event
// name and two maps; nothing in the project describes it, so it does nothing.
package com.applovin.impl.sdk;

import java.util.Map;

public class EventServiceImpl {
    public static void b(EventServiceImpl service, String eventName, Map first, Map second) {
    }
}
