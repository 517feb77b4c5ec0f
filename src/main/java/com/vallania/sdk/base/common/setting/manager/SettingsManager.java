/*
 * Exposes the shared AdSettings object and builds a ClickConfig for the click code from its
 * current config.
 */
package com.vallania.sdk.base.common.setting.manager;

import com.vallania.sdk.base.common.setting.AdSettings;
import com.vallania.sdk.base.common.setting.AdSettingsHolder;
import com.vallania.sdk.base.common.setting.model.config.ClickConfig;
import com.vallania.sdk.base.common.setting.model.config.SettingsConfig;

/** The settings as the click code reads them: the same object as AdSettingsHolder's. */
public final class SettingsManager {
    public static final AdSettings settings = AdSettingsHolder.INSTANCE;
    private static final SettingsManager INSTANCE = new SettingsManager();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** The click timing of the current settings: their timeout and their timeout with loading. */
    public ClickConfig getClickConfig() {
        SettingsConfig config = settings.config;
        // The long millisecond values are narrowed to int. With the defaults this gives a
        // redirectTimeOut of 3000 and a redirectTimeOutWithLoading of 5000. A new object is built
        // on each call, so it reflects the config as it is at that moment.
        return new ClickConfig((int) config.timeout, (int) config.clickWithLoadingTimeout);
    }
}
