// Stands in for the CleverTap SDK's FCM push provider (outside code, not served). There is no push
// service here: the stand-in is built for the SDK version that the core checks against, and the
// device it runs on counts as supporting push and having it available, so the core's provider
// search runs its whole path.
package com.clevertap.android.sdk.pushnotification.fcm;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import unnamed.PushProviderListener;
import unnamed.PushType;

public class FcmPushProvider {
    /** The SDK version code that the provider is built for. */
    private static final int SDK_VERSION_CODE = 80000;

    public final PushProviderListener listener;
    public final Context context;
    public final CleverTapInstanceConfig config;

    public FcmPushProvider(PushProviderListener listener, Context context, CleverTapInstanceConfig config) {
        this.listener = listener;
        this.context = context;
        this.config = config;
    }

    public int minSDKSupportVersionCode() {
        return SDK_VERSION_CODE;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isAvailable() {
        return true;
    }

    /** The push type that names this provider's class. */
    public PushType getPushType() {
        return new PushType(FcmPushProvider.class.getName());
    }
}
