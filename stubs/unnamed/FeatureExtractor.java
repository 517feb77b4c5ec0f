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
    public static float[] denseFeatures(String countryCode, JSONObject view) {
        Rules loaded = rules;
        return loaded == null ? null : loaded.denseFeatures(countryCode, view);
    }

    /** The text feature of a view, or null without rules. */
    public static String textFeature(String eventName, String viewText, String countryCode) {
        Rules loaded = rules;
        return loaded == null ? null : loaded.textFeature(eventName, viewText, countryCode);
    }

    public interface Rules {
        float[] denseFeatures(String countryCode, JSONObject view);

        String textFeature(String eventName, String viewText, String countryCode);
    }
}
