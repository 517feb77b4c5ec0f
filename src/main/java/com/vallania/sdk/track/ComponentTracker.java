package com.vallania.sdk.track;

/** Events of components that could not run. */
public final class ComponentTracker {
    private ComponentTracker() {
    }

    public static void trackComponent(String component) {
        trackNullContext(component);
    }

    public static void trackNullContext(String component) {
        TrackManager.getInstance().track(new TrackEvent(null, "component_null_context").put("component", component));
    }
}
