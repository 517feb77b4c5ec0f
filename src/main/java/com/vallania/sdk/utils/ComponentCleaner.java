package com.vallania.sdk.utils;

import com.vallania.sdk.flow.context.FlowContext;

/** Drops the views and screen that a destroyed component left in its flow context. */
public final class ComponentCleaner {
    private ComponentCleaner() {
    }

    public static void clean(FlowContext context) {
        context.remove("banner_content_view");
        context.remove("activity");
        context.remove("view_context");
    }
}
