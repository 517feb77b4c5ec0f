// Stands in for the CleverTap SDK's analytics manager (outside code, not served): only pushProfile,
// which here keeps each pushed profile in order instead of queueing it for the SDK's server.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfilePusher {
    public final List<Map> pushedProfiles = new ArrayList<>();

    public synchronized void pushProfile(Map profile) {
        pushedProfiles.add(profile);
    }
}
