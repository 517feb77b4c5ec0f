package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * The messaging SDK's preference storage: a namespace's own preferences file, or the app's
 * default preferences when there is no namespace.
 */
public final class ProxyFactory {
    private ProxyFactory() {
    }

    public static SharedPreferences getPreferences(Context context, String namespace) {
        return namespace != null ? context.getSharedPreferences(namespace, Context.MODE_PRIVATE)
                : DefaultSharedPreferencesKt.sharedPreferences(context);
    }

    /** Stores the text under the name in the namespace's preferences. */
    public static void put(Context context, String namespace, String name, String value) {
        getPreferences(context, namespace).edit().putString(name, value).apply();
    }

    /** Stores the number under the name in the namespace's preferences. */
    public static void putInt(Context context, String namespace, String name, int value) {
        getPreferences(context, namespace).edit().putInt(name, value).apply();
    }

    /** The tag of an account's log lines: its account id. */
    public static String logTag(CleverTapInstanceConfig config) {
        return config.b;
    }
}
