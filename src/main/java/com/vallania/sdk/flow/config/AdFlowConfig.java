/*
 * Keeps one process-wide copy of the ad flow JSON config, loaded at first access through
 * AdFlowFileManager.loadLocalConfig. Each load from disk also instantiates the classes listed
 * under adFlow.apiProviders and registers them in ApiRegistry by key. Getters walk fixed paths
 * under the adFlow object and return null, after logging, when any step is missing or nothing was
 * loaded.
 */
package com.vallania.sdk.flow.config;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiProvider;
import com.vallania.sdk.flow.api.ApiRegistry;

import java.util.Iterator;

import org.json.JSONObject;

public class AdFlowConfig {
    private static final String TAG = "AdFlowConfig";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private volatile static AdFlowConfig instance;
    // AdFlow Config in JSON format
    private JSONObject config;

    private AdFlowConfig() {
        updateFlowConfig();
    }

    public static AdFlowConfig getInstance() {
        if (instance == null) {
            synchronized (AdFlowConfig.class) {
                if (instance == null) {
                    instance = new AdFlowConfig();
                }
            }
        }
        return instance;
    }

    private void initializeApiProviders() {
        try {
            JSONObject adFlowConfig = getAdFlowConfig();
            // Each apiProviders entry maps a registry key to a fully qualified class name; a
            // non-string value throws and ends the loop for the remaining entries.
            if (adFlowConfig != null && adFlowConfig.has("apiProviders")) {
                JSONObject providers = adFlowConfig.getJSONObject("apiProviders");
                Iterator<String> keys = providers.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    String providerClass = providers.getString(key);
                    
                    // Register provider
                    registerApiProvider(key, providerClass);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to initialize API providers, e = ", e));
        }
    }
    
    private void registerApiProvider(String key, String className) {
        try {
            Class<ApiProvider> apiProviderClass = ApiProvider.class;
            // Loaded without running static initializers; a class not assignable to ApiProvider is
            // skipped without logging, and the class needs an accessible no-argument constructor.
            Class<?> clazz = Class.forName(className, false, AdFlowConfig.class.getClassLoader());
            if (apiProviderClass.isAssignableFrom(clazz)) {
                ApiProvider provider = (ApiProvider) clazz.newInstance();
                ApiRegistry.instance.providers.put(key, provider);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to register API provider, e = ", e));
        }
    }

    // Get adFlow config
    public JSONObject getAdFlowConfig() {
        // Throws, and so returns null, when no config was loaded yet or it has no adFlow object.
        try {
            return config.getJSONObject("adFlow");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to get ad flow config, e = ", e));
            return null;
        }
    }

    // Get ad flow callbacks config
    public JSONObject getCallbacksConfig() {
        try {
            return getAdFlowConfig().getJSONObject("callbacks");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to get callbacks config, e = ", e));
            return null;
        }
    }

    // Get full config
    public JSONObject getConfig() {
        // May be null if neither the downloaded file nor the asset gave a non-empty config.
        return config;
    }

    // Get ad scene config by scene name
    public JSONObject getSceneConfig(String scene) {
        // Looks up adFlow, then scenes, then the given scene name; an unknown scene logs and
        // returns null.
        try {
            return getAdFlowConfig()
                    .getJSONObject("scenes").getJSONObject(scene);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to get scene config, e = ", e));
            return null;
        }
    }

    public JSONObject getViewControlConfig() {
        try {
            return getAdFlowConfig()
                    .getJSONObject("scenes")
                    .getJSONObject("show")
                    .getJSONObject("viewControl");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to get viewControl config: error = ", e));
            return null;
        }
    }

    // Update config from the downloaded file or assets
    public void updateFlowConfig() {
        // A null or empty result keeps the previous config and skips provider registration, so a
        // failed reload does not clear what is already loaded.
        try {
            JSONObject config = AdFlowFileManager.loadLocalConfig();
            if (config == null || config.length() == 0) {
                return;
            }
            this.config = config;
            // Initialize API providers
            initializeApiProviders();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to initialize config, e = ", e));
        }
    }

    // Update config from JSON string
    public void updateFlowConfig(String data) {
        try {
            // Replaces the config without re-registering API providers; text that fails to parse
            // leaves the old config in place.
            config = new JSONObject(data);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("Failed to update config, e = ", e));
        }
    }
}
