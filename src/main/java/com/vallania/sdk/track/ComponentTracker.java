/*
 * Static helpers that build and send tracking events about flow components that failed, such as
 * end cards that did not load or show. Both end-card failures go out under the same
 * "companion_error" name and differ only in their parameters. A null companion leaves endcard_url
 * out.
 */
package com.vallania.sdk.track;

/** Events of components that could not run. */
public final class ComponentTracker {
    private ComponentTracker() {
    }

    /** The end-card page of a video ad did not load: why, and how long it was given. */
    public static void trackCompanionError(com.vallania.sdk.base.network.bean.Companion companion, String reason, long loadStartTime,
            com.vallania.sdk.flow.context.FlowContext context) {
        // The duration subtracts loadStartTime from SystemClock.elapsedRealtime, so the start must
        // come from the same clock; a start 2500 ms earlier gives 2500.
        TrackManager.getInstance().track(new TrackEvent(context, "companion_error").put("reason", reason)
                .put("duration", android.os.SystemClock.elapsedRealtime() - loadStartTime)
                .put("endcard_url", companion == null ? null : companion.getEndCardTemplateUrl()));
    }

    /** The end card of a video ad failed to show. */
    public static void trackError(com.vallania.sdk.base.network.bean.Companion companion,
            com.vallania.sdk.flow.model.ComponentError error, com.vallania.sdk.flow.context.FlowContext context) {
        // error must not be null. Its internal message, not the user-facing text, is sent as
        // error_msg.
        TrackManager.getInstance().track(new TrackEvent(context, "companion_error")
                .put("error_code", error.getErrorCode()).put("error_msg", error.getInternalMessage())
                .put("endcard_url", companion == null ? null : companion.getEndCardTemplateUrl()));
    }

    public static void trackComponent(String component) {
        // trackComponent, trackMissingContext and reportMissingContext all send the same
        // component_null_context event.
        trackNullContext(component);
    }

    public static void trackMissingContext(String component) {
        trackNullContext(component);
    }

    public static void reportMissingContext(String component) {
        trackNullContext(component);
    }

    /** The show failed and closing its screen failed too. */
    public static void trackShowFailed(com.vallania.sdk.flow.context.FlowContext context, String reason) {
        TrackManager.getInstance().track(new TrackEvent(context, "show_failed").put("error_msg", reason));
    }

    /** The reward video's exit confirmation opened: how long the video is and how much was watched. */
    public static void trackExitConfirmShow(com.vallania.sdk.flow.context.FlowContext context, long videoDuration, long watchDuration) {
        TrackManager.getInstance().track(new TrackEvent(context, "exit_confirm_show")
                .addExtra("actual_video_duration", videoDuration).addExtra("watch_duration", watchDuration));
    }

    public static void trackNullContext(String component) {
        // The event has no flow context, so it carries no ad or session ids, only the component
        // name.
        TrackManager.getInstance().track(new TrackEvent(null, "component_null_context").put("component", component));
    }
}
