// Stands in for the CleverTap SDK's queued profile reset of onUserLogin (outside code, not served):
// it runs the login controller's profile switch for the profile under the cached GUID.
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;

public class ResetProfileTask implements Callable {
    public final LoginFlow flow;
    public final Map profile;
    public final String cacheGuid;

    public ResetProfileTask(LoginFlow flow, Map profile, String cacheGuid) {
        this.flow = flow;
        this.profile = profile;
        this.cacheGuid = cacheGuid;
    }

    @Override
    public Object call() {
        flow.asyncProfileSwitchUser(profile, cacheGuid);
        return null;
    }
}
