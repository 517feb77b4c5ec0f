// Stand-in for the app-events SDK's predicted-event step (outside code, not served): it keeps each predicted
// event it is given, with the clicked view's event name.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PredictedEventLogger {
    public static final List<String[]> loggedEvents = new CopyOnWriteArrayList<>();

    private PredictedEventLogger() {
    }

    public static void logEvent(String predictedEvent, String eventName, float[] features) {
        loggedEvents.add(new String[]{predictedEvent, eventName});
    }
}
