// Stand-in for the app-events SDK's prediction history (outside code, not served): the last predicted event
// of each view, kept in memory.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PredictionHistory {
    public static final Map<String, String> predictions = new ConcurrentHashMap<>();

    private PredictionHistory() {
    }

    public static void record(String viewKey, String predictedEvent) {
        predictions.put(viewKey, predictedEvent);
    }
}
