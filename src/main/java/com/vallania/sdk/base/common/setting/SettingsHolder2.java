/*
 * Exposes the one shared AdSettings instance under a second static field name and does nothing
 * else.
 */
package com.vallania.sdk.base.common.setting;

/** The settings as the ad and click code read them: the same object as AdSettingsHolder's. */
public final class SettingsHolder2 {
    public static final AdSettings settings = AdSettingsHolder.INSTANCE;

    private SettingsHolder2() {
    }
}
