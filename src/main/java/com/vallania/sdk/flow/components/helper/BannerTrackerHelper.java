/*
 * Sends banner lifecycle tracking events through TrackManager. trackBannerDestroy sends a
 * banner_destroy event that records where the destroy came from. trackBannerCreate sends a
 * banner_container_create event stamped with the current time. Both methods catch exceptions and
 * only log them, so a tracking failure never reaches the caller.
 */
package com.vallania.sdk.flow.components.helper;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * Tracking events for banner ads.
 */
public abstract class BannerTrackerHelper {

    /**
     * Track banner destroy.
     *
     * @param context the context
     * @param from    where the destroy came from
     */
    public static void trackBannerDestroy(FlowContext context, String from) {
        try {
            // A show_error source is rewritten according to whether the context holds a show_ad
            // response: sdk_get_session when it does, sdk_no_session when it does not. A null
            // context throws at this point and is only logged, so no event is sent.
            if ("show_error".equals(from)) {
                AdResponse response = (AdResponse) context.getValue("show_ad");
                from = response == null ? "sdk_no_session" : "sdk_get_session";
            }
            TrackManager.getInstance().track(new TrackEvent(context, "banner_destroy")
                    .putString("destroy_from", from));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BannerTrackerHelper] trackDestroy Failed: ", e));
        }
    }

    /**
     * Track banner create event.
     *
     * @param adResponse the ad response
     * @param context    the context
     */
    public static void trackBannerCreate(AdResponse adResponse, FlowContext context) {
        // Both arguments are required; if either is null, the event is skipped without logging.
        if (context == null || adResponse == null) return;
        try {
            TrackEvent trackEvent=new TrackEvent(adResponse, context, "banner_container_create");
            trackEvent.putLong("create_time",System.currentTimeMillis());
            TrackManager.getInstance().track(trackEvent);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BannerTrackerHelper] trackDestroy Failed: ", e));
        }
    }

}
