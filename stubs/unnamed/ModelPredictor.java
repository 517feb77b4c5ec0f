// Stand-in for the app-events SDK's on-device model manager (outside code, not served): its models come from
// the SDK's server, which nothing here asks, so until a model is set predict gives null.
package unnamed;

public final class ModelPredictor {
    /** The loaded model; null while none is loaded. */
    public static volatile Model model;

    private ModelPredictor() {
    }

    /** The model's labels for each row of features, or null without a model. */
    public static String[] predict(int task, float[][] denseFeatures, String[] textFeatures) {
        Model loaded = model;
        return loaded == null ? null : loaded.predict(task, denseFeatures, textFeatures);
    }

    public interface Model {
        String[] predict(int task, float[][] denseFeatures, String[] textFeatures);
    }
}
