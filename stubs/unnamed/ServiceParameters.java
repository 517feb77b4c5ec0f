// Stands in for the Facebook SDK's helper that packs app events for the Facebook app's receiver service:
// a bundle of the event source, the event name and the events, or null when there are no events to send.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ServiceParameters {
    private ServiceParameters() {
    }

    public static Bundle buildEventBundle(int appEventsSource, String eventName, List<?> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        ArrayList<String> events = new ArrayList<>();
        for (Object param : params) {
            events.add(String.valueOf(param));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("appEventsSource", appEventsSource);
        bundle.putString("eventName", eventName);
        bundle.putStringArrayList("params", events);
        return bundle;
    }
}
