/*
 * Static helpers over a FlowContext: four of them forward video events to the object stored under
 * "om_sdk", and clean removes three view and activity entries.
 */
package com.vallania.sdk.utils;

import com.vallania.sdk.flow.context.FlowContext;

/** Drops the views and screen that a destroyed component left in its flow context. */
public final class ComponentCleaner {
    private ComponentCleaner() {
    }

    /** Tells the ad's viewability measurement (the context's "om_sdk") of a click on the video ad. */
    public static void omVideoAdClick(FlowContext context) {
        om(context, "videoAdClick", null);
    }

    /** The video ad paused or went on playing. */
    public static void setPaused(FlowContext context, boolean paused) {
        om(context, paused ? "videoPause" : "videoResume", null);
    }

    /** The view the ad shows in, for its viewability. */
    public static void bindAdView(FlowContext context, android.view.View adView) {
        om(context, "registerAdView", adView);
    }

    /** The viewer skipped the video before its end. */
    public static void notifySkip(FlowContext context) {
        om(context, "videoSkipped", null);
    }

    /**
     * An event is sent only when the context is non-null and its "om_sdk" entry is an
     * OMSDKApiProvider; otherwise the call does nothing. The event name and the optional view go
     * to invoke, and the other arguments are fixed.
     */
    private static void om(FlowContext context, String method, Object param) {
        Object measurement = context == null ? null : context.get("om_sdk");
        if (measurement instanceof com.vallania.sdk.flow.api.OMSDKApiProvider) {
            ((com.vallania.sdk.flow.api.OMSDKApiProvider) measurement).invoke(method, param, null, context, false, null);
        }
    }

    /**
     * Removes exactly these three keys; "om_sdk" and every other entry stay in the context.
     */
    public static void clean(FlowContext context) {
        context.remove("banner_content_view");
        context.remove("activity");
        context.remove("view_context");
    }
}
