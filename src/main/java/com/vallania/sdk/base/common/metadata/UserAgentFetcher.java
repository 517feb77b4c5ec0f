/*
 * Fetches a user agent on the main thread for UserAgentCallback's fallback path. It tries four
 * UserAgentSources methods in order and stops at the first non-empty result. A non-empty result is
 * stored through the DeviceMetaData reached via the result callback.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.text.TextUtils;

import com.vallania.sdk.base.common.LogTextUtil;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class UserAgentFetcher implements Runnable {
    public final Context context;
    public final UserAgentResultCallback resultCallback;

    public UserAgentFetcher(Context context, UserAgentResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        // Try each source in turn until one yields a user agent
        String ua = UserAgentSources.getUserAgent(context);

        // Each later source is consulted only while every earlier one has returned null or an
        // empty string.
        if (TextUtils.isEmpty(ua)) {
            ua = UserAgentSources.getFallbackUserAgent(context);
        }

        if (TextUtils.isEmpty(ua)) {
            ua = UserAgentSources.getLastResortUserAgent(context);
        }

        if (TextUtils.isEmpty(ua)) {
            ua = UserAgentSources.getDefaultUserAgent();
        }

        UserAgentResultCallback callback = resultCallback;

        // Log the obtained UA string
        VallaniaLog.log(
                VallaniaLog.AdLogEvent.CUSTOM,
                LogTextUtil.concat("    >> [ZMDeviceMetaData123]  obtain ua in  main: ", ua)
        );

        if (!TextUtils.isEmpty(ua)) {
            // The DeviceMetaData is reached through the result callback's UserAgentCallback;
            // setUserAgent also saves the value to preferences.
            callback.callback.metaData.setUserAgent(ua);
        } else {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [ZMDeviceMetaData123]  obtain ua Failed"
            );
        }
    }
}
