/*
 * Holds the two click timeouts as final ints, built by SettingsManager.getClickConfig from the
 * current settings.
 */
package com.vallania.sdk.base.common.setting.model.config;

/**
 * The click timing of the settings, in milliseconds: a click that opens the landing page waits up
 * to redirectTimeOut (and blocks a second click as long), or up to redirectTimeOutWithLoading
 * when a loading view shows meanwhile.
 */
public class ClickConfig {
    public final int redirectTimeOut;
    public final int redirectTimeOutWithLoading;

    /**
     * No range check is made here. The values arrive already narrowed to int from the long
     * timeouts in SettingsConfig.
     */
    public ClickConfig(int redirectTimeOut, int redirectTimeOutWithLoading) {
        this.redirectTimeOut = redirectTimeOut;
        this.redirectTimeOutWithLoading = redirectTimeOutWithLoading;
    }
}
