/*
 * A file-writing job for the product config. call does not read kind, so target must always be a
 * RemoteConfigManager whose config is a CleverTapInstanceConfig. call snapshots the settings under
 * the manager's lock, then writes them outside the lock and reports success as a Boolean.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * The product config's file job, by kind. Kind 4 writes the settings (the manager's store) as JSON
 * to "Product_Config_<account>_<owner>/config_settings.json", the file that loadSettingsFromFile
 * reads, and answers whether the write succeeded.
 */
public final class ConfigTaskCallable implements Callable {
    public final Object target;
    public final int kind;

    public ConfigTaskCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        RemoteConfigManager manager = (RemoteConfigManager) target;
        CleverTapInstanceConfig config = (CleverTapInstanceConfig) manager.config;
        // An account id A and owner 7 give the folder Product_Config_A_7.
        String folder = "Product_Config_" + config.b + "_" + manager.owner;
        JSONObject json;
        // The store is taken into a new JSONObject while the manager is locked, so the slower file
        // write runs without the lock.
        synchronized (manager) {
            json = new JSONObject((Map) manager.store);
        }
        try {
            ((FileHelper) manager.cache).writeJsonToFile(folder, "config_settings.json", json);
            return Boolean.TRUE;
        } catch (Exception e) {
            // Any Exception from the write is logged under the account tag and turned into FALSE
            // instead of propagating.
            Logger2.w(config.b, "UpdateConfigToFile failed", e);
            return Boolean.FALSE;
        }
    }
}
