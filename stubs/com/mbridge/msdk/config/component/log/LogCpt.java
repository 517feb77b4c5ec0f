// Stands in for the Mintegral SDK's log component (outside code, not served): g says whether an event is
// tracked, which is every event whose name has not been switched off in blockedEvents.
package com.mbridge.msdk.config.component.log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.mbridge.msdk.tracker.e;

public final class LogCpt {
    public static final Set<String> blockedEvents = new CopyOnWriteArraySet<>();

    private LogCpt() {
    }

    public static boolean g(e event) {
        return !blockedEvents.contains(event.name);
    }
}
