package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messaging SDK's instance settings that its helpers read: the debug level, above zero when
 * debug logs are written. Its instances are kept by account id; each has its config.
 */
public class CleverTapInstance {
    public static int debugLevel;

    /** The instances made so far, by account id. */
    public static final Map<String, CleverTapInstance> instances = new ConcurrentHashMap<>();

    public CleverTapInstanceConfig config;

    /** The instance of the account, or null when none was made for it. */
    public static CleverTapInstance forAccount(Context context, String accountId) {
        return accountId == null ? null : instances.get(accountId);
    }

    /**
     * A push payload counts as the SDK's own when it carries any of the SDK's "wzrk_" keys; such a
     * payload is also the one it renders.
     */
    public static NotificationInfo getNotificationInfo(Bundle bundle) {
        boolean fromCleverTap = false;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (key.startsWith("wzrk_")) {
                    fromCleverTap = true;
                    break;
                }
            }
        }
        return new NotificationInfo(fromCleverTap, fromCleverTap);
    }

    /**
     * Hands a push payload to the renderer. The notification that the SDK would build from it is not
     * rebuilt here: the payload is logged under the account.
     */
    public void renderPush(Object renderer, Context context, Bundle bundle) {
        config.logger.verbose("PushProvider", config.b + " rendering push with " + renderer + ": " + bundle);
    }
}
