/*
 * Reads the format settings, the default texts and the video and reward configs from the shared
 * AdSettings config. The config is fetched anew on each call, so a replaced config is seen at
 * once.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.setting.model.FormatSetting;
import com.vallania.sdk.base.common.setting.model.TextConfig;
import com.vallania.sdk.base.common.setting.model.config.SettingsConfig;

/** The parts of the server settings that the video show reads, always from the current settings. */
public final class SdkSettings {

    private static SettingsConfig config() {
        return AdSettingsHolder.INSTANCE.config;
    }

    /** The format's settings; null when the server sent none for it. */
    public FormatSetting getFormatSetting(AdFormat2 format) {
        // The key is the format's format string, the same key SettingsConfig.fromJson stores for
        // each entry of the server's formatSettings object.
        return format == null ? null : config().formatSettings.get(format.format);
    }

    public TextConfig getDefaultText() {
        return config().defaultText;
    }

    public SettingsConfig.VideoConfig getVideoConfig() {
        return config().videoConfig;
    }

    public SettingsConfig.RewardConfig getRewardConfig() {
        return config().rewardConfig;
    }
}
