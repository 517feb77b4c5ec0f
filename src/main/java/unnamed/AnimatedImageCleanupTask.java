/*
 * Both fields are final and set once by the constructor, which checks neither for null. The class
 * defines no methods.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * The cleanup of the messaging SDK's animated notification images: the context whose push folder
 * holds them and the account whose log tells what was removed.
 */
public final class AnimatedImageCleanupTask {
    public final Context context;
    public final CleverTapInstanceConfig config;

    public AnimatedImageCleanupTask(Context context, CleverTapInstanceConfig config) {
        this.context = context;
        this.config = config;
    }
}
