/*
 * Holds the single AdSettings object that every settings reader in the SDK shares.
 */
package com.vallania.sdk.base.common.setting;

/** The SDK's one settings object. */
public final class AdSettingsHolder {
    public static final AdSettings INSTANCE = new AdSettings();

    private AdSettingsHolder() {
    }
}
