/*
 * Holds the app information sent with ad requests; the key starts empty until it is set.
 */
package com.vallania.sdk.base.common.metadata;

/** What the ad requests say about the app. */
public final class MetaData {
    public final AppInfo appInfo = new AppInfo();

    /** The app's key with the ad servers. */
    public static final class AppInfo {
        /**
         * Volatile, so a key set on one thread is seen by request threads.
         */
        public volatile String appKey = "";
    }
}
