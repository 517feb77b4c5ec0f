// Stands in for the CleverTap SDK's identity repo (outside code, not served): which profile keys
// identify a user: Identity and Email, the keys of the SDK's legacy identity repo. Its context, config and
// error store are not read here.
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

public class IdentityKeys {
    public IdentityKeys(Context context, CleverTapInstanceConfig config, EventContext errors) {
    }

    /** Whether the profile key is an identity key. */
    public boolean accepts(String key) {
        return "Email".equals(key) || "Identity".equals(key);
    }
}
