// Stand-in for the app-events SDK's suggested-events feature extractor (outside code, not served): its rules
// come from the SDK's server, which nothing here asks, so until rules are set there are no features.
package unnamed;

import org.json.JSONObject;

public final class FeatureExtractor {
    /** The loaded rules; null while none are loaded. */
    public static volatile Rules rules;

    private FeatureExtractor() {
    }

    /** The view's dense features, or null without rules. */
    public static float[] denseFeatures(String appName, JSONObject view) {
        Rules loaded = rules;
        return loaded == null ? null : loaded.denseFeatures(appName, view);
    }

    /** The text feature of a view, or null without rules. */
    public static String textFeature(String eventName, String viewText, String appName) {
        Rules loaded = rules;
        return loaded == null ? null : loaded.textFeature(eventName, viewText, appName);
    }

    public interface Rules {
        float[] denseFeatures(String appName, JSONObject view);

        String textFeature(String eventName, String viewText, String appName);
    }
}
