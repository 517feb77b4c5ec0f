// Stands in for the CleverTap SDK's login controller (outside code, not served): only the members
// this project uses, the pieces onUserLogin reads, the GUID it last found, and the profile switch
// that a queued reset runs, recorded here as the plain stand-in of the SDK's switch.
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.Map;

public class LoginFlow {
    public final Context context;
    public final CleverTapInstanceConfig config;
    public final DeviceState deviceInfo;
    public final Object analyticsManager;
    public final Object repository;
    public final Object eventContext;
    /** The GUID last found for an identifier of the logging-in user, or null. */
    public String cachedGuid;
    /** The profile and GUID of the last profile switch, or null. */
    public Map switchedProfile;
    public String switchedGuid;

    public LoginFlow(Context context, CleverTapInstanceConfig config, DeviceState deviceInfo, ProfilePusher analyticsManager,
            IdentityRepository repository, EventContext eventContext) {
        this.context = context;
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.analyticsManager = analyticsManager;
        this.repository = repository;
        this.eventContext = eventContext;
    }

    /** Switches to the profile of the logging-in user, under the cached GUID (null for a new one). */
    public synchronized void asyncProfileSwitchUser(Map profile, String cacheGuid) {
        // The arguments are only kept for reading back. The SDK's method runs the profile switch
        // itself on a background task.
        switchedProfile = profile;
        switchedGuid = cacheGuid;
    }
}
