/*
 * Turns named tracking requests from a flow into tracking sends for the ad being shown. execute
 * chooses a branch by resUrl, reads the AdResponse stored under "show_ad" in the FlowContext, and
 * hands it to a static helper. Each helper gathers one kind of tracking URL: impression, click,
 * video event, end card, ad choices, load or reward. Every helper puts those URLs under "trackUrl"
 * in a fresh map and sends it through sendTrackUrls, which adds the configured expireTime and
 * passes the map to TrackHandler. Problems found along the way go to the TrackingCallback built in
 * execute, so one request can give several outcomes on the same callback.
 */
package com.vallania.sdk.flow.api;

import android.text.TextUtils;

import com.vallania.sdk.ads.rewardads.MaticooRewardInfo;
import com.vallania.sdk.base.common.Strings;
import com.vallania.sdk.base.common.TrackHandler;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.TrackResult;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.Icon;
import com.vallania.sdk.base.network.bean.NativeResponse;
import com.vallania.sdk.base.network.bean.VideoEventType;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and no shared state. The per-call state lives only in the TrackingCallback that
 * execute creates.
 */
public class TrackingApiProvider implements ApiProvider {

    /**
     * Returns nothing; the caller learns every outcome through the callback. A name that matches
     * no case gets a TrackResult error.
     */
    @Override
    public final void execute(String resUrl, Object data, ComponentResult componentResult, FlowContext flowContext, boolean isStartFlow, ApiResultCallback callback) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: " + resUrl);
        // The caller's callback is held only through a WeakReference, so a pending tracking
        // request does not by itself keep that callback reachable.
        WeakReference<ApiResultCallback> wrCallback = new WeakReference<>(callback);
        TrackingCallback trackingCallback = new TrackingCallback(resUrl, wrCallback);
        try {
            // handleTrackUrl is tested before the show_ad lookup, so it works without any ad in
            // the FlowContext. The data map itself is forwarded as the track map. Data that is not
            // a map ends the call without any callback.
            if (TextUtils.equals(resUrl, "handleTrackUrl")) {
                if (data instanceof Map) {
                    Map wrokerParams = (Map) data;
                    sendTrackUrls(wrokerParams, trackingCallback);
                }
                return;
            }

            // Every other method needs the ad being shown. A null flowContext throws here, and a
            // stored value of another type fails the cast; both land in the catch below as a
            // TrackResult error.
            AdResponse adResponse = (AdResponse) flowContext.get("show_ad");
            if (adResponse == null) {
                trackingCallback.onError(new IllegalArgumentException(""));
                return;
            }

            Map adTrackParams;
            switch (resUrl) {
                // Sends the ad-level impression URLs first, then the video and native impression
                // trackers when those parts exist. Each helper reports its own missing URLs, so
                // the callback may get an error for one part and a result for another.
                case "trackAdImpression":
                    trackAdImpression(adResponse, trackingCallback);
                    if (adResponse.getVideoResponse() != null) {
                        trackAdVideoImpression(adResponse.getVideoResponse(), trackingCallback);
                    }
                    if (adResponse.getNativeResponse() != null) {
                        trackAdNativeImpression(adResponse.getNativeResponse(), trackingCallback);
                    }
                    return;
                case "trackAdClick":
                    // A missing click URL list is reported as an error, but the video and native
                    // click trackers below still fire.
                    if (adResponse.getClickUrls() != null && adResponse.getClickUrls().length != 0) {
                        Map trackMap = new HashMap<>();
                        trackMap.put("trackUrl", adResponse.getClickUrls());
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdClick started");
                        sendTrackUrls(trackMap, trackingCallback);
                    } else {
                        trackingCallback.onError(new IllegalArgumentException("trackAdClick, but ad click url is empty"));
                    }
                    if (adResponse.getVideoResponse() != null) {
                        trackAdVideoClick(adResponse.getVideoResponse(), trackingCallback);
                    }
                    if (adResponse.getNativeResponse() != null) {
                        trackAdNativeClick(adResponse.getNativeResponse(), trackingCallback);
                    }
                    return;
                case "trackAdLoad":
                    trackAdLoad(adResponse, trackingCallback);
                    return;
                case "trackVideoEvent":
                    if (adResponse.getVideoResponse() != null) {
                        // Parameters come from data when it is a map, otherwise from the component
                        // result's params. With neither, trackAdVideoEvent receives null and
                        // reports an error. Without a video response, nothing is sent and the
                        // callback is not called.
                        if (data != null && data instanceof Map) {
                            adTrackParams = (Map) data;
                        } else if (componentResult != null) {
                            adTrackParams = componentResult.params;
                        } else {
                            adTrackParams = null;
                        }
                        trackAdVideoEvent(adResponse.getVideoResponse(), adTrackParams, trackingCallback);
                    }
                    return;
                case "trackVideoError":
                    if (adResponse.getVideoResponse() != null) {
                        trackAdVideoError(adResponse.getVideoResponse(), trackingCallback);
                    }
                    return;
                case "trackAdChoicesImpression":
                    if (adResponse.getVideoResponse() != null) {
                        trackAdChoicesImpression(adResponse.getVideoResponse(), trackingCallback);
                    }
                    return;
                case "trackEndCardImpression":
                    if (adResponse.getVideoResponse() != null) {
                        trackAdEndCardImpression(adResponse.getVideoResponse(), trackingCallback);
                    }
                    return;
                case "trackAdChoicesClick":
                    if (adResponse.getVideoResponse() != null) {
                        trackAdChoicesClick(adResponse.getVideoResponse(), trackingCallback);
                    }
                    return;
                case "trackEndCardClick":
                    // Sends the same ad-level click URLs as trackAdClick, then the end-card click
                    // trackers that trackAdEndCardClick chooses.
                    if (adResponse.getClickUrls() != null && adResponse.getClickUrls().length != 0) {
                        Map trackMap = new HashMap<>();
                        trackMap.put("trackUrl", adResponse.getClickUrls());
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdClick started");
                        sendTrackUrls(trackMap, trackingCallback);
                    } else {
                        trackingCallback.onError(new IllegalArgumentException("trackAdClick, but ad click url is empty"));
                    }
                    if (adResponse.getVideoResponse() != null) {
                        trackAdEndCardClick(adResponse.getVideoResponse(), trackingCallback);
                    }
                    return;
                case "trackAdReward":
                    trackAdReward(flowContext, adResponse, trackingCallback);
                    return;
                // Unlike handleTrackUrl, this branch comes after the show_ad check. It therefore
                // fails when no ad is stored, even though the ad is never read here.
                case "handleTrack":
                    if (data instanceof Map) {
                        sendTrackUrls((Map) data, trackingCallback);
                    }
                    return;
                default:
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider Unknown method: " + resUrl);
                    trackingCallback.onError(new TrackResult("", "not support method"));
                    return;
            }
        } catch (Exception e) {
            // Any runtime failure in the branches, including a failed cast, is logged. It is then
            // passed on as a TrackResult that carries the exception text.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "TrackingApiProvider execute failed: " + resUrl, e);
            String errMsg;
            errMsg = "not except error, e = " + e.toString();
            trackingCallback.onError(new TrackResult("", errMsg));
        }
    }

    /**
     * Helpers like this one cast the callback to TrackingCallback on their error path. A caller
     * outside execute must pass that type, or the cast throws ClassCastException. On success the
     * URLs go through sendTrackUrls.
     */
    public static void trackAdImpression(AdResponse adResponse, ApiResultCallback callback) {
        if (adResponse.getImpurls() == null || adResponse.getImpurls().length == 0) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdImpression, but Impression url is empty"));
            return;
        }
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", adResponse.getImpurls());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdImpression started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Has the same shape as trackAdImpression but reads the video response's impression trackers.
     * It is reached from the trackAdImpression branch only when a video response exists.
     */
    public static void trackAdVideoImpression(VideoResponse videoResponse, ApiResultCallback callback) {
        if (videoResponse.getImpTrackers() == null || videoResponse.getImpTrackers().length == 0) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdVideoImpression, but video imp url is empty"));
            return;
        }
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", videoResponse.getImpTrackers());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdVideoImpression started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Same as the video variant, but reads the native response's impression trackers.
     */
    public static void trackAdNativeImpression(NativeResponse nativeResponse, ApiResultCallback callback) {
        if (nativeResponse.getImpTrackers() == null || nativeResponse.getImpTrackers().length == 0) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdNativeImpression, but video imp url is empty"));
            return;
        }
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", nativeResponse.getImpTrackers());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdNativeImpression started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Sends the video click trackers for a plain ad click. End-card clicks choose their URLs in
     * trackAdEndCardClick instead.
     */
    public static void trackAdVideoClick(VideoResponse videoResponse, ApiResultCallback callback) {
        if (videoResponse.getClickTrackers() == null || videoResponse.getClickTrackers().length == 0) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdVideoClick, but video click url is empty"));
            return;
        }
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", videoResponse.getClickTrackers());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdVideoClick started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Sends the native response's click trackers when the trackAdClick branch finds a native part.
     */
    public static void trackAdNativeClick(NativeResponse nativeResponse, ApiResultCallback callback) {
        if (nativeResponse.getClickTrackers() == null || nativeResponse.getClickTrackers().length == 0) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdNativeClick, but video click url is empty"));
            return;
        }
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", nativeResponse.getClickTrackers());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdNativeClick started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Only the first icon is used. If there are no icons, or the first icon is null, the method
     * ends silently without calling the callback; an icon with an empty view URL is reported as an
     * error.
     */
    public static void trackAdChoicesImpression(VideoResponse videoResponse, ApiResultCallback callback) {
        if (videoResponse.getIcon() == null || videoResponse.getIcon().length == 0) {
            return;
        }

        Icon icon = videoResponse.getIcon()[0];
        if (icon == null) {
            return;
        }

        if (TextUtils.isEmpty(icon.getViewTracking())) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdChoicesImpression, but icon view url is empty"));
            return;
        }
        Map trackMap = new HashMap<>();
        // The view URL is a single String, so "trackUrl" holds a String here instead of the String
        // array most other helpers store.
        trackMap.put("trackUrl", icon.getViewTracking());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdChoicesImpression started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Mirrors trackAdChoicesImpression with the same silent exits. Here the first icon's click
     * tracking is an array of URLs.
     */
    public static void trackAdChoicesClick(VideoResponse videoResponse, ApiResultCallback callback) {
        if (videoResponse.getIcon() == null || videoResponse.getIcon().length == 0) {
            return;
        }

        Icon icon = videoResponse.getIcon()[0];
        if (icon == null) {
            return;
        }

        if (icon.getClickTracking() == null || icon.getClickTracking().length == 0) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdChoicesClick, but ad click url is empty"));
            return;
        }
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", icon.getClickTracking());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdChoicesClick started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Sends the URLs listed under the creativeView event of the video's companion. A missing
     * companion, a missing event map or an empty URL list is reported through the callback.
     */
    public static void trackAdEndCardImpression(VideoResponse videoResponse, ApiResultCallback callback) {
        Companion companion = videoResponse.getCompanion();
        if (companion == null) {
            IllegalArgumentException exception = new IllegalArgumentException("trackAdEndCardImpression, but companion is null");
            ((TrackingCallback) callback).onError(exception);
            return;
        }

        if (companion.getTrackEvent() == null) {
            IllegalArgumentException exception = new IllegalArgumentException("trackAdEndCardImpression, but TrackEvent in companion is null");
            ((TrackingCallback) callback).onError(exception);
            return;
        }

        if (!companion.getTrackEvent().containsKey(VideoEventType.creativeView)) {
            IllegalArgumentException exception = new IllegalArgumentException("trackAdEndCardImpression, but no creativeView event in companion");
            ((TrackingCallback) callback).onError(exception);
        }

        String[] creativeViewEventUrls = companion.getTrackEvent().get(VideoEventType.creativeView);
        if (creativeViewEventUrls == null || creativeViewEventUrls.length == 0) {
            IllegalArgumentException exception = new IllegalArgumentException("trackAdEndCardImpression, but creativeViewEventUrls is empty");
            ((TrackingCallback) callback).onError(exception);
            return;
        }

        // By this point creativeViewEventUrls holds at least one URL.
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", creativeViewEventUrls);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdEndCardImpression started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Companion click trackers take priority when non-empty; otherwise the video's own click
     * trackers are used. For example, an empty companion list with video trackers [c1] sends c1,
     * while a companion list [e1, e2] sends e1 and e2 and ignores the video list.
     */
    public static void trackAdEndCardClick(VideoResponse videoResponse, ApiResultCallback callback) {
        String[] endCardClickUrls = videoResponse.getClickTrackers();
        Companion companion = videoResponse.getCompanion();
        if (companion != null && companion.getClickTrackers() != null && companion.getClickTrackers().length > 0) {
            endCardClickUrls = companion.getClickTrackers();
        }

        if (endCardClickUrls == null || endCardClickUrls.length == 0) {
            IllegalArgumentException exception = new IllegalArgumentException("trackAdEndCardClick, but clickTrackers url is empty");
            ((TrackingCallback) callback).onError(exception);
            return;
        }

        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", endCardClickUrls);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdEndCardClick started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * The reward callback URL is a single template string taken from the ad. It must be non-empty
     * and start with "http", a test that "https" also passes.
     */
    public static void trackAdReward(FlowContext context, AdResponse adResponse, ApiResultCallback callback) {
        try {
            String trackUrl = adResponse.getRewardCallbackTracking();
            if (TextUtils.isEmpty(trackUrl)) {
                IllegalArgumentException exception = new IllegalArgumentException("trackAdReward, but rewardCallbackTracking is empty");
                ((TrackingCallback) callback).onError(exception);
                return;
            }
            if (!trackUrl.startsWith("http")) {
                IllegalArgumentException exception = new IllegalArgumentException("trackAdReward, but rewardCallbackTracking is not start with http");
                ((TrackingCallback) callback).onError(exception);
                return;
            }
            // {timestamp} becomes the current epoch time in milliseconds. String.replace swaps
            // every occurrence of the placeholder, not just the first.
            if (trackUrl.contains("{timestamp}")) {
                trackUrl = trackUrl.replace("{timestamp}", System.currentTimeMillis() + "");
            }
            // {reward_amount} is filled from the "reward_info" entry of the context. It becomes
            // "0" when the context, the info or the amount is missing. For example, a template
            // ending in ?t={timestamp}&r={reward_amount} with no reward_info is sent as
            // ?t=<millis>&r=0.
            if (trackUrl.contains("{reward_amount}")) {
                String rewardAmount = null;
                if (context != null) {
                    MaticooRewardInfo rewardInfo = (MaticooRewardInfo) context.get("reward_info");
                    if (rewardInfo != null) {
                        rewardAmount = rewardInfo.getRewardAmount();
                    }
                }
                trackUrl = trackUrl.replace("{reward_amount}", TextUtils.isEmpty(rewardAmount) ? "0" : rewardAmount);
            }
            Map trackMap = new HashMap<>();
            trackMap.put("trackUrl", trackUrl);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdReward started");
            sendTrackUrls(trackMap, callback);
        } catch (Exception e) {
            ((TrackingCallback) callback).onError(e);
            // Failures here, such as a reward_info value of another type, go to the callback first
            // and are only then logged.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackingApiProvider] trackAdReward Failed: " + e.getMessage());
        }
    }

    /**
     * adTrackParams must carry a VideoEventType under "video_event". A null map, or any other
     * value under that key, is reported as an error.
     */
    public static void trackAdVideoEvent(VideoResponse videoResponse, Map adTrackParams, ApiResultCallback callback) {
        if (adTrackParams == null) {
            IllegalArgumentException exception = new IllegalArgumentException("trackAdVideoEvent, but dataParams is empty");
            ((TrackingCallback) callback).onError(exception);
            return;
        }

        Object eventObj = adTrackParams.get("video_event");
        if (eventObj == null || !(eventObj instanceof VideoEventType)) {
            IllegalArgumentException exception = new IllegalArgumentException("trackAdVideoEvent, but video event is empty");
            ((TrackingCallback) callback).onError(exception);
            return;
        }

        VideoEventType videoEventType = (VideoEventType) eventObj;
        // Sends the URLs for the requested event through the shared per-event lookup.
        trackVideoEventType(videoResponse, videoEventType, callback);
        // A close event is also reported as closeLinear
        if (videoEventType == VideoEventType.close) {
            trackVideoEventType(videoResponse, VideoEventType.closeLinear, callback);
        }
    }

    /**
     * Sends the video's error URLs; an empty or absent list is reported as an error.
     */
    public static void trackAdVideoError(VideoResponse videoResponse, ApiResultCallback callback) {
        if (videoResponse.getError() == null || videoResponse.getError().length == 0) {
            IllegalArgumentException iae = new IllegalArgumentException("trackAdVideoError, but video error url is empty");
            ((TrackingCallback) callback).onError(iae);
            return;
        }
        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", videoResponse.getError());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdVideoError started");
        sendTrackUrls(trackMap, callback);
    }

    /**
     * Looks up the URLs registered for one event type in the video's event map. Both
     * trackAdVideoEvent calls go through here, so a close event gives two separate lookups and two
     * separate outcomes.
     */
    public static void trackVideoEventType(VideoResponse videoResponse, VideoEventType eventType, ApiResultCallback callback) {
        try {
            if (videoResponse.getTrackEvent() == null) {
                IllegalArgumentException exception = new IllegalArgumentException("trackAdVideoEvent, but TrackEvent in videoResponse is null");
                ((TrackingCallback) callback).onError(exception);
                return;
            }

            if (!videoResponse.getTrackEvent().containsKey(eventType)) {
                IllegalArgumentException exception = new IllegalArgumentException("trackAdVideoEvent, but no video track event in videoResponse, event = " + eventType);
                ((TrackingCallback) callback).onError(exception);
            }

            String[] videoEventUrls = videoResponse.getTrackEvent().get(eventType);
            if (videoEventUrls == null || videoEventUrls.length == 0) {
                IllegalArgumentException exception = new IllegalArgumentException("trackAdVideoEvent, but videoEventUrls is empty");
                ((TrackingCallback) callback).onError(exception);
                return;
            }

            Map trackMap = new HashMap<>();
            trackMap.put("trackUrl", videoEventUrls);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdVideoEvent started, videoEventType = " + eventType);
            sendTrackUrls(trackMap, callback);
        } catch (Exception e) {
            // Unlike the catch in trackAdReward, this one only logs and does not notify the
            // callback, so the caller hears nothing for that event.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackingApiProvider] trackAdVideoEventImpl Failed: " + e.getMessage());
        }
    }

    /**
     * The load URL is a single String and is stored under "trackUrl" as it is.
     */
    public static void trackAdLoad(AdResponse adResponse, ApiResultCallback callback) {
        if (TextUtils.isEmpty(adResponse.getLoadUrl())) {
            ((TrackingCallback) callback).onError(new IllegalArgumentException("trackAdLoad, but load url is empty"));
            return;
        }

        Map trackMap = new HashMap<>();
        trackMap.put("trackUrl", adResponse.getLoadUrl());
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackingApiProvider execute: trackAdLoad started");
        sendTrackUrls(trackMap, callback);
    }

    @SuppressWarnings("ConstantConditions")
    public static void sendTrackUrls(Map trackMap, ApiResultCallback trackingCallback) {
        try {
            trackMap.put("expireTime", SettingsHolder2.settings.config.expireTime);
            TrackHandler.handleTrack(trackMap, new TrackCallbackWrapper(trackingCallback));
        } catch (Exception e) {
            // A failure here, such as a null link in the settings chain or an unmodifiable map, is
            // only logged; the callback is never called.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackingApiProvider] finalTrack Failed: " + e.getMessage());
        }
    }

    /**
     * Builds a call expression from the method name and dispatches it through the ApiRegistry with
     * no callback object. For example, trackMethod "trackAdClick" becomes
     * "@{Tracking.trackAdClick()}".
     */
    public static void invokeTrackingMethod(FlowContext context, String trackMethod) {
        // The early return happens only when context is null and trackMethod is empty at the same
        // time. Either condition alone still leads to a dispatch.
        if (context == null && TextUtils.isEmpty(trackMethod)) {
            return;
        }
        ApiCallConfig config = new ApiCallConfig(Strings.concat("@{Tracking.", trackMethod, "()}"), true);
        ApiRegistry.instance.dispatch(config, context, null);
    }

}
