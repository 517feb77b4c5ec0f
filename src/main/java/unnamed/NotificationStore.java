package unnamed;

import android.content.SharedPreferences;

import java.util.List;

/**
 * The in-app notifications kept encrypted in the preferences ("inapp_notifs_cs" and
 * "delayed_inapp_notifs_cs"), with the lists decoded from them cached once read.
 */
public final class NotificationStore {
    public final Preferences preferences;
    public final Cipher cipher;
    public List notifications;
    public List delayedNotifications;

    public NotificationStore(Preferences preferences, Cipher cipher) {
        this.preferences = preferences;
        this.cipher = cipher;
    }

    /** Reads the stored texts. */
    public interface Preferences {
        String readString(String key, String defaultValue);
    }

    /** Decrypts a stored text. */
    public interface Cipher {
        String decrypt(String text);
    }

    /** The stored texts of shared preferences. */
    public static final class SharedStore implements Preferences {
        public final SharedPreferences shared;

        public SharedStore(SharedPreferences shared) {
            this.shared = shared;
        }

        @Override
        public String readString(String key, String defaultValue) {
            return shared.getString(key, defaultValue);
        }
    }
}
