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

    /** The tag of the account's log lines: its account id. */
    public static String logTag(com.clevertap.android.sdk.CleverTapInstanceConfig config) {
        return config.getAccountId();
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

    /** Whether the text has the form of a JSON object: it starts with '{' and ends with '}'. */
    public static boolean looksLikeJson(String text) {
        return text.startsWith("{") && text.endsWith("}");
    }

    /**
     * Whether the text has the crypt handler's AES-GCM form: Base64 of a 12-byte nonce and a
     * sealed text with its 16-byte tag.
     */
    public static boolean isGcmEncrypted(String text) {
        try {
            return android.util.Base64.decode(text, android.util.Base64.NO_WRAP).length >= 28;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Tells the handler of the exception through its callback. */
    public static void notifyHandler(Throwable exception, kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> handler) {
        handler.invoke(exception);
    }
}
