/*
 * Turns status reports into dispatcher calls that carry no event parameters.
 */
package com.lormetix.adn.support;

import com.lormetix.adn.event.EventDispatcher;
import com.lormetix.adn.tracking.EventExtra;

/**
 * Internal state events: an id with a status, and for failures the error type, the stack and
 * what was found in place of the library.
 */
public final class Stats {
    public static void track(int id, int status) {
        EventDispatcher.reportWithFlags(id, null, status);
    }

    /**
     * The error type goes both to the dispatcher and into the extra; a null stack or found value
     * drops that key, since JSONObject.put with null removes it.
     */
    public static void track(int id, int status, int errorType, String stack, String found) {
        EventExtra extra = new EventExtra().put("error_type", errorType).put("stack", stack).put("found", found);
        EventDispatcher.report(id, null, status, errorType, extra);
    }
}
