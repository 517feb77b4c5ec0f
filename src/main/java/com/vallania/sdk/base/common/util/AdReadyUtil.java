/*
 * Decides whether a stored ad or a banner session can be shown. isAdReady checks the ad id and,
 * when asked, the cached media file, then records the outcome in the flow context. isSessionReady
 * passes the session's format and ad id to AdResponseStatusManager's used check.
 */
package com.vallania.sdk.base.common.util;

import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.AdResponseStatusManager;
import com.vallania.sdk.base.common.BannerAdHolder;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;

import android.text.TextUtils;

/**
 * Whether a stored ad can be shown now: it has an id and, when files are checked, its video file
 * is in the cache. The reason of a refusal is written into the given context.
 */
public final class AdReadyUtil {
    private AdReadyUtil() {
    }

    public static boolean isAdReady(AdResponse response, FlowContext context, boolean checkFiles) {
        String reason = null;
        if (response == null || TextUtils.isEmpty(response.getId())) {
            reason = "no ad";
        } else if (checkFiles && !TextUtils.isEmpty(response.getMediaFile()) && !FileCache.isCached(100, response.getMediaFile())) {
            reason = "video not cached";
        }
        // Both keys are written on every call that has a context, so a ready ad sets the reason
        // back to null after an earlier refusal.
        if (context != null) {
            context.put("ad_ready", reason == null);
            context.put("ad_not_ready_reason", reason);
        }
        return reason == null;
    }

    /** A session is ready when its ad is there and not already in use. */
    public static boolean isSessionReady(BannerAdHolder session) {
        if (session == null || session.adResponse == null) {
            return false;
        }
        // The format comes from the session's flow context and is passed, with the ad id, to the
        // used check.
        AdFormat2 format = AdResponseStatusManager.getAdTypeFromContext(session.flow.context);
        return !AdResponseStatusManager.isUsed(format, session.adResponse.getId());
    }
}
