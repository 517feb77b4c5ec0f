/*
 * Process-wide record of the ad formats this build registered and of the server address.
 * setServerUrl can set the address directly; otherwise serverUrl loads it from the manifest and
 * caches it.
 */
package com.lormetix.adn.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lormetix.adn.format.AdFormatType2;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The formats this build can serve and where the SDK's server is: the app manifest's meta-data
 * {@value #SERVER_URL_KEY}.
 */
public final class SdkRegistry {
    public static final String SERVER_URL_KEY = "com.lormetix.adn.SERVER_URL";
    private static final SdkRegistry INSTANCE = new SdkRegistry();

    /**
     * The EnumSet is wrapped in a synchronized set so registration and checks can run on several
     * threads.
     */
    private final Set<AdFormatType2> formats = Collections.synchronizedSet(EnumSet.noneOf(AdFormatType2.class));
    private volatile String serverUrl;

    public static SdkRegistry getInstance() {
        return INSTANCE;
    }

    public void register(AdFormatType2 format) {
        formats.add(format);
    }

    public boolean isRegistered(AdFormatType2 format) {
        return formats.contains(format);
    }

    /** Points the SDK at another server than the manifest names. */
    public void setServerUrl(String url) {
        this.serverUrl = url;
    }

    /** Reads the server address from the manifest; null when the app names none. */
    public String serverUrl(Context context) {
        // The manifest is read only while no address is cached. A found address is reused; a
        // missing entry leaves the address null, so the next call reads the manifest again.
        // setServerUrl(null) brings the manifest read back.
        if (serverUrl == null && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null) {
                    // Bundle.getString gives null when the key is absent.
                    serverUrl = meta.getString(SERVER_URL_KEY);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return serverUrl;
    }
}
