/*
 * Hands out the shared SettingsConfig under several names. The banner and native getters return
 * the very same object as getSettings.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.setting.model.config.SettingsConfig;

/** The settings by section, as the show code reads them: every section is the one config. */
public final class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();
    /** The settings the video show reads (formats, texts, video and reward). */
    public static final SdkSettings settings = new SdkSettings();

    private SettingsHolder() {
    }

    public SettingsConfig getSettings() {
        // The config is read through AdSettingsHolder on every call, so each call sees whichever
        // config is stored there at that moment.
        return AdSettingsHolder.INSTANCE.config;
    }

    public SettingsConfig getBannerConfig() {
        return AdSettingsHolder.INSTANCE.config;
    }

    public SettingsConfig getNativeConfig() {
        return AdSettingsHolder.INSTANCE.config;
    }
}
