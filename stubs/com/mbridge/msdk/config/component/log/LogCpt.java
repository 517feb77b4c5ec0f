// Stands in for the Mintegral SDK's log component (outside code, not served): g says whether an event is
// tracked; nothing here switches events off.
package com.mbridge.msdk.config.component.log;

import com.mbridge.msdk.tracker.e;

public final class LogCpt {
    private LogCpt() {
    }

    public static boolean g(e event) {
        return true;
    }
}
