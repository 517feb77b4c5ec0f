/*
 * Holds the push types to support and two lists, both starting empty, for the providers found
 * available and for the types left without one; cachedToken reads a stored token back.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.ArrayList;

/**
 * The messaging SDK's push providers: all push types, the providers found available for them, and
 * the types left without one.
 */
public final class PushProviders implements PushProviderListener {
    public final Context context;
    public final CleverTapInstanceConfig config;
    public final ArrayList allTypes;
    public final ArrayList availableProviders = new ArrayList();
    public final ArrayList unavailableTypes = new ArrayList();

    public PushProviders(Context context, CleverTapInstanceConfig config, ArrayList<PushType> allTypes) {
        this.context = context;
        this.config = config;
        this.allTypes = allTypes;
    }

    /**
     * The token cached for the push type: FCM's is kept under "fcm_token:" and the account id in
     * the default preferences, where the token cache writes it.
     */
    public String cachedToken(PushType type) {
        // Reads the default preferences (null namespace) under "fcm_token:" followed by config.b,
        // and gives null when nothing is stored there.
        return ProxyFactory.getPreferences(context, null).getString("fcm_token:".concat(config.b), null);
    }
}
