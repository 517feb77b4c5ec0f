/*
 * Receives the result of the background user-agent lookup and decides whether to store it in
 * DeviceMetaData. When both the lookup and the stored value are empty, and settings allow it, it
 * falls back to running UserAgentFetcher on the main thread.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallania.sdk.base.common.LogTextUtil;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsHolder2;

public final class UserAgentCallback {

    public final DeviceMetaData metaData;
    public final Context context;

    public UserAgentCallback(DeviceMetaData dm, Context context) {
        this.metaData = dm;
        this.context = context;
    }

    public final void onUserAgent(Object objUa) {
        // Convert the input argument to a String representing the user agent
        String ua = (String) objUa;

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.concat("    >> [ZMDeviceMetaData123]  obtain ua in background: ", ua));

        DeviceMetaData dm = this.metaData;
        // A held value is replaced only by a different non-empty one; for example, held "A" with a
        // new "" keeps "A", and a new "B" replaces it.
        if (!TextUtils.isEmpty(dm.userAgent)) {
            if (!TextUtils.isEmpty(ua) && !ua.equals(dm.userAgent)) {
                dm.setUserAgent(ua);
            }
        } else if (!TextUtils.isEmpty(ua)) {
            dm.setUserAgent(ua);
        } else if (SettingsHolder2.settings.config.allowMainThreadUserAgent) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ZMDeviceMetaData123]  start obtain ua in main");

            Context originalContext = this.context;

            UserAgentResultCallback uaCallback = new UserAgentResultCallback(this);

            UserAgentFetcher task = new UserAgentFetcher(originalContext, uaCallback);

            // Off the main looper the fetcher is posted to it; on the main thread it runs
            // synchronously before this method returns.
            boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();

            if (!isMainThread) {
                new Handler(Looper.getMainLooper()).post(task);
                return;
            } else {
                task.run();
                return;
            }
        } else {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ZMDeviceMetaData123]  obtain ua Failed in background");
        }
    }

}
