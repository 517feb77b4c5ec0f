/*
 * Holds the config and core of each instance, plus one debug level that every instance shares
 * because it is static.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * The messaging SDK's instance settings that its helpers read: the debug level, above zero when
 * debug logs are written. Each instance has its config.
 */
public class CleverTapInstance implements AccountInstance {
    public static int debugLevel;

    public CleverTapInstanceConfig config;

    /** The instance's variables and request dispatcher. */
    public CleverTapCore core;

    /** The instance of the account: nothing here makes an instance, so there is none. */
    public static CleverTapInstance forAccount(Context context, String accountId) {
        return null;
    }

    /** Whether a push payload is the SDK's own: nothing names which payloads are, so none is. */
    public static NotificationInfo getNotificationInfo(Bundle bundle) {
        // Each call makes a new object with both flags false.
        return new NotificationInfo(false, false);
    }

    /**
     * Hands a push payload to the renderer. The notification that the SDK would build from it is not
     * rebuilt here: the payload is logged under the account.
     */
    public void renderPush(Object renderer, Context context, Bundle bundle) {
        // config must be set before this call, because both its logger and its b field are read.
        // The message is config.b, then " rendering push with ", the renderer, ": " and the
        // bundle.
        config.logger.verbose("PushProvider", config.b + " rendering push with " + renderer + ": " + bundle);
    }
}
