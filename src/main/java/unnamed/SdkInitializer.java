/*
 * Static entry points that delegate to CloseUtils and FeatureExtractor. No state is held here, so
 * the calls may come in any order.
 */
package unnamed;

/**
 * The crash reporting's start-up step: processPendingReports sends the crash reports stored by
 * CrashHandlerHolder ("crash_log_" files) as "crash_reports". extractFeatures and buildTextFeature give a
 * clicked view's features for event prediction, from the feature extractor.
 */
public class SdkInitializer {
    public static void processPendingReports() {
        // The filter keeps only names made of crash_log_, one or more digits and .json, with
        // nothing before or after them, since String.matches must match the whole name.
        CloseUtils.sendStoredReports((dir, name) -> name.matches("crash_log_[0-9]+\\.json"), "crash_reports");
    }

    /** The view's dense features for the country code, or null when there are none. */
    public static float[] extractFeatures(String countryCode, org.json.JSONObject view) {
        return FeatureExtractor.denseFeatures(countryCode, view);
    }

    /** The text feature of a clicked view with the event's name. */
    public static String buildTextFeature(String eventName, String viewText, String countryCode) {
        return FeatureExtractor.textFeature(eventName, viewText, countryCode);
    }
}
