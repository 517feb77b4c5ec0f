/*
 * Sends a native_destroy tracking event that records the destroy source, logging failures instead
 * of throwing them.
 */
package com.vallania.sdk.flow.components.helper;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * Tracking events for native ads.
 */
public abstract class NativeTrackerHelper {

    /**
     * Track native ad destroy.
     *
     * @param context the context
     * @param from    where the destroy came from
     */
    public static void trackNativeDestroy(FlowContext context, String from) {
        try {
            if ("show_error".equals(from)) {
                // Unlike the banner version, a null context is tolerated here. show_error becomes
                // sdk_no_session, and an event is still attempted with the null context.
                AdResponse response = context == null ? null : (AdResponse) context.getValue("show_ad");
                from = response == null ? "sdk_no_session" : "sdk_get_session";
            }
            TrackManager.getInstance().track(new TrackEvent(context, "native_destroy")
                    .putString("destroy_from", from));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [NativeTrackerHelper] trackNativeDestroy Failed: ", e));
        }
    }


}
