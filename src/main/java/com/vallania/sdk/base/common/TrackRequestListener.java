/*
 * Handles the response of a tracking request for one unit id. On either outcome it reports a
 * TrackResult to TrackHandler's pending tasks, releases the unit's lock and removes its tracking
 * URL entry. Only success records, in TrackHandler.trackedUntil, an expiry time computed from
 * expireSeconds.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.TrackResult;
import com.vallania.sdk.base.network.MaticooRequest;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.track.api.TrackApiResponse;

import java.util.Date;

public final class TrackRequestListener implements MaticooRequest.Listener {
    public final String unitId;
    /**
     * Seconds a successful tracking stays valid; converted to milliseconds on success.
     */
    public final int expireSeconds;

    public TrackRequestListener(String unitId, int expireSeconds) {
        this.unitId = unitId;
        this.expireSeconds = expireSeconds;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        try {
            // Stays empty when no error object is given; getMessage may still return null.
            String errorMsg = "";
            if (volleyError != null) {
                errorMsg = volleyError.getMessage();
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, failed message = " + errorMsg);
            // Pending tasks are notified with the error message before the lock and URL entry are
            // cleared.
            TrackHandler.callbackPendingTaskFinished(this.unitId, new TrackResult(this.unitId, errorMsg));
            TrackHandler.removeLock(this.unitId);
            TrackHandler.trackingUrls.remove(this.unitId);
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.failureMessage("    >> [TrackHandler] makeTrackingHttpRequest onErrorResponse call back Failed: ", ex));
        }
    }

    @Override
    public final void onSuccessResponse(Object object) {
        // The cast is outside the try, so a response of another type throws to the caller instead
        // of being logged.
        TrackApiResponse response = (TrackApiResponse) object;
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, success, response = " + response);
            TrackHandler.callbackPendingTaskFinished(this.unitId, new TrackResult(this.unitId, false));
            //记录本次成功后的过期时间
            long reqSuccessTime = System.currentTimeMillis();
            // For example, expireSeconds 3600 at time T gives T + 3,600,000 ms; the 1000L makes
            // the product a long, so large values don't overflow int.
            long expireTime = reqSuccessTime + (this.expireSeconds * 1000L);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, success, time = "
                    + com.vallania.sdk.base.network.volley.toolbox.e.a(new Date(expireTime)));
            // The expiry is stored before the lock is removed.
            TrackHandler.trackedUntil.put(this.unitId, expireTime);
            TrackHandler.removeLock(this.unitId);
            TrackHandler.trackingUrls.remove(this.unitId);
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.failureMessage("    >> [TrackHandler] makeTrackingHttpRequest onSuccessResponse call back Failed: ", ex));
        }
    }
}
