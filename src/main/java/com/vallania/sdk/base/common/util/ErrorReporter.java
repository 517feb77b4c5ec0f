/*
 * Turns a show failure into two signals. The first is a "show_failed" tracking event with the
 * error's code and internal message. The second, sent only when the flow context has an event
 * handler, is a "show_error" custom event whose parameters are the ComponentError itself. Both
 * entry points end in report.
 */
package com.vallania.sdk.base.common.util;

import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.HashMap;
import java.util.Map;

/** Reports a show error: to the event log, and to the ad as its "show_error" event. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportError(FlowContext context, int code, String message) {
        // Builds the ComponentError from the raw code and message, then takes the same path as a
        // ready-made error.
        report(context, ComponentError.createCustomInternalMsg(code, message));
    }

    public static void reportComponentError(FlowContext context, ComponentError error) {
        report(context, error);
    }

    /**
     * context must not be null, since its eventHandler field is read directly. Tracking runs
     * first, so it is recorded even when no handler is attached.
     */
    public static void report(FlowContext context, ComponentError error) {
        TrackManager.getInstance().track(new TrackEvent(context, "show_failed")
                .put("error_code", error.getErrorCode()).put("error_msg", error.getInternalMessage()));
        if (context.eventHandler != null) {
            Map<String, Object> event = new HashMap<>();
            event.put("custom_event", "show_error");
            event.put("custom_params", error);
            context.eventHandler.handle(event);
        }
    }
}
