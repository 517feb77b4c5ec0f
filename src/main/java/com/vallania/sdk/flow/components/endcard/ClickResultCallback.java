/*
 * Turns intermediate click outcomes into analytics events. onEvent picks a path by the runtime
 * type of the result. A ClickResult first finishes the container's loading view, then
 * trackClickResult sends a "click" event that joins the result's URLs with the ad response's URL
 * fields. A TrackResult becomes a "track_click" event with its status and URL. The context,
 * container and response are held only through weak references, so each may already be cleared
 * when a callback arrives, and every use copes with null.
 */
package com.vallania.sdk.flow.components.endcard;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ClickResult;
import com.vallania.sdk.base.common.model.api.TrackResult;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ClickCallback;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.lang.ref.WeakReference;

/**
 * 中间结果回调：
 * - ClickResult：上报点击结果及所有链接字段；
 * - TrackResult：上报点击追踪状态与追踪链接；
 */
public final class ClickResultCallback implements ClickCallback {

    /**
     * Weak references do not keep the flow context, container or response reachable, so a late
     * callback can outlive them.
     */
    public final WeakReference<FlowContext> contextRef;
    public final WeakReference<EndCardContainer> containerRef;
    public final WeakReference<AdResponse> responseRef;
    /**
     * Must be a System.currentTimeMillis value, because trackClickResult subtracts it from that
     * clock: created at 10_000 and reported at 12_500 gives a duration of 2500.
     */
    public final long createdAtMillis;

    public ClickResultCallback(FlowContext context, EndCardContainer container, AdResponse response, long createdAtMillis) {
        this.contextRef = new WeakReference<>(context);
        this.containerRef = new WeakReference<>(container);
        this.responseRef = new WeakReference<>(response);
        this.createdAtMillis = createdAtMillis;
    }

    /**
     * A null result is ignored, and a result that is neither a ClickResult nor a TrackResult is
     * only logged. Any Exception is caught and logged, so a failure never reaches the caller.
     */
    @Override
    public void onEvent(String apiKey, Object result) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ClickIntermediateResultCallback] onResult, apiKey = " + apiKey + "   result = " + result);
        if (result == null) return;
        try {
            // Either reference may already be null here; ctx goes into TrackEvent as it is.
            FlowContext ctx = contextRef.get();
            EndCardContainer container = containerRef.get();

            // 拦截快速重复点击
            if (result instanceof ClickResult) {
                // The loading view is finished before the click is reported, and this step is
                // skipped if the container is gone.
                if (container != null) {
                    AdClickHelper.handleLoadingFinish(container.getLoadingView());
                }

                ClickResult currentResult = (ClickResult) result;
                trackClickResult(currentResult);
            } else if (result instanceof TrackResult) {
                // A track result only reports its status and URL; it does not touch the loading
                // view.
                TrackResult trackResult = (TrackResult) result;
                boolean isSuccess = trackResult.success;
                String trackUrl = trackResult.trackUrl;
                TrackManager.getInstance().track(
                        new TrackEvent(ctx, "track_click")
                                .addParam("tracking_status", isSuccess)
                                .addParam("track_url", trackUrl));
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] trackingClickFinal Failed: ", e));
        }
    }

    /**
     * Also callable directly. A null result sends nothing, and any Throwable is swallowed without
     * a log, unlike in onEvent.
     */
    public void trackClickResult(ClickResult result) {
        try {
            FlowContext ctx = contextRef.get();
            AdResponse response = responseRef.get();

            if (result != null) {
                // 准备埋点参数，添加所有链接字段
                String clickUrl = result.clickFinalUrl; // click_url 为点击后结果全路径
                String clickThroughUrl = result.clickSrcUrl;
                // Empty-string defaults mean a cleared response still yields an event with "" in
                // every response-derived field.
                String finalUrl = "";
                String defaultUrl = "";
                String bundleId = "";
                String landingPageUrl = "";
                String deeplinkUrl = "";
                String deeplinkFallbackUrl = "";

                // 从 response 中获取所有 URL 字段
                if (response != null) {
                    // Whatever these getters return, including null, is passed through unchanged.
                    finalUrl = response.getFinalUrl();
                    defaultUrl = response.getDefaultUrl();
                    bundleId = response.getBundle();
                    landingPageUrl = response.getLandingPageUrl();
                    deeplinkUrl = response.getDeeplink();
                    deeplinkFallbackUrl = response.getFallbackUrl();
                }

                // click_url, error_msg and duration go in as params and everything else as extras.
                // Duration is measured from construction, not from the click.
                TrackManager.getInstance().track(
                        new TrackEvent(ctx, "click")
                                .addParam("click_url", clickUrl) // click_url 为点击后结果全路径
                                .addParam("error_msg", result.errorMsg)
                                .addExtra("is_success", result.success)
                                .addExtra("click_through_url", clickThroughUrl)
                                .addExtra("final_url", finalUrl)
                                .addExtra("default_url", defaultUrl)
                                .addExtra("bundle_id", bundleId)
                                .addExtra("deeplink_url", deeplinkUrl)
                                .addExtra("deeplink_fallback_url", deeplinkFallbackUrl)
                                .addExtra("landing_page_url", landingPageUrl)
                                .addExtra("click_position", getLoadClickPosition(containerRef.get()))
                                .addExtra("click_action_name", result.clickAction)
                                .addExtra("click_url_has_replace", result.resolved)
                                .addExtra("click_url_redirect_status", result.clickType)
                                .addParam("duration", System.currentTimeMillis() - createdAtMillis));
            }
        } catch (Throwable e) {
            // Do nothing
        }
    }

    // 根据容器类型得到点击位置
    private static String getLoadClickPosition(EndCardContainer container) {
        // Maps the container class to a position label, checked in this order; a null or unlisted
        // container gives "".
        if (container != null) {
            if (container instanceof EndCardWebViewContainer) {
                return "click_end_card_webview";
            } else if (container instanceof EndCardNativeContainer) {
                return "click_end_card_native_1";
            } else if (container instanceof EndCardNativeContainer2) {
                return "click_end_card_native_2";
            }
        }
        return "";
    }
}
