package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The messaging SDK's preference storage: a namespace's own preferences file, or the app's
 * default preferences when there is no namespace.
 */
public final class ProxyFactory {
    private ProxyFactory() {
    }

    public static SharedPreferences getPreferences(Context context, String namespace) {
        String name = namespace != null ? namespace : context.getPackageName() + "_preferences";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores the text under the name in the namespace's preferences. */
    public static void put(Context context, String namespace, String name, String value) {
        getPreferences(context, namespace).edit().putString(name, value).apply();
    }

    /** Stores the number under the name in the namespace's preferences. */
    public static void putInt(Context context, String namespace, String name, int value) {
        getPreferences(context, namespace).edit().putInt(name, value).apply();
    }
}
