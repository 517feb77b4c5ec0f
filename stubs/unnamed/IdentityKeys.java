// Stands in for the CleverTap SDK's identity repo (outside code, not served): which profile keys
// identify a user. As the SDK's legacy identity repo, the set is fixed as Email and Identity.
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

public class IdentityKeys {
    public final Context context;
    public final CleverTapInstanceConfig config;
    public final EventContext errors;

    public IdentityKeys(Context context, CleverTapInstanceConfig config, EventContext errors) {
        this.context = context;
        this.config = config;
        this.errors = errors;
    }

    /** Whether the profile key is an identity key. */
    public boolean accepts(String key) {
        return "Email".equals(key) || "Identity".equals(key);
    }
}
