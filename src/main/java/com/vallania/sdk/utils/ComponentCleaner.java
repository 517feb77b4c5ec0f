package com.vallania.sdk.utils;

import com.vallania.sdk.flow.context.FlowContext;

/** Drops the views and screen that a destroyed component left in its flow context. */
public final class ComponentCleaner {
    private ComponentCleaner() {
    }

    /** Tells the ad's viewability measurement (the context's "om_sdk") of a click on the video ad. */
    public static void omVideoAdClick(FlowContext context) {
        Object measurement = context.get("om_sdk");
        if (measurement instanceof com.vallania.sdk.flow.api.OMSDKApiProvider) {
            ((com.vallania.sdk.flow.api.OMSDKApiProvider) measurement).invoke("videoAdClick", null, null, context, false, null);
        }
    }

    public static void clean(FlowContext context) {
        context.remove("banner_content_view");
        context.remove("activity");
        context.remove("view_context");
    }
}
