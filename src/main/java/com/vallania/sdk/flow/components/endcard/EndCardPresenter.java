/*
 * Drives the end card shown by the flow. The constructor takes its style from the container class
 * and installs the click handler. loadWebEndCard or loadNativeEndCard then binds content,
 * schedules a delayed task from the ad unit's endCardDelaySeconds and calls notifyShown, which
 * marks the context and tracks the impression. Taps arrive through onAdsStartClicked,
 * onEndCardClick and onVideoClick, and any event they send goes through sendClickEvent to
 * AdClickHelper with a ClickTracker. Back press, render-process loss and show failure all end in
 * handleCloseClick. It tracks close metrics, asks the flow executor for close and destroy actions,
 * then releases it.
 */
package com.vallania.sdk.flow.components.endcard;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.endcard.BaseEndCardPresenter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.track.ComponentTracker;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import org.json.JSONObject;

import unnamed.ErrorReporter;

/**
 * Presenter for end card functionality
 * Handles common logic for click events, close handling, and analytics
 */
public final class EndCardPresenter extends BaseEndCardPresenter {

    public final JSONObject config;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread; destroy removes everything
     * posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 存储 MRAID 类型
    public int mraidType = 0;
    // 存储 EndCard 类型
    public int endCardType = 0;

    /**
     * 2 is the only value that makes handleCloseClick run endcard2_close.
     */
    public int endCardStyle = 1;// 1：原生 ， 2：原生2
    /** The screen orientation last seen, so only a real change pauses the end card's page. */
    public int orientation;
    public final FlowContext context;
    public final AdResponse adResponse;
    public final EndCardContainer container;
    public final ComponentExecutor flowExecutor;

    /**
     * Set by onVideoClick; while true, onEndCardClick sends no click. onAdsStartClicked clears it
     * before scheduling delayedHideTask.
     */
    public boolean closeSuppressed = false;
    /**
     * Wall-clock time of the last accepted onAdsStartClicked, used for its 1000 ms debounce.
     */
    public long lastClickTime = 0;

    // 用于记录界面展示的时间戳，计算展示到点击关闭的时长
    public long lastShowTime;
    public int pendingCount;
    public long lastTimestamp;

    /**
     * One shared instance, so removeCallbacks in onEndCardClick removes exactly what
     * onAdsStartClicked posted. The EndCardRunnable posted by loadWebEndCard is a separate object
     * and is not removed by that call.
     */
    public final Runnable delayedHideTask = new EndCardRunnable(this, 1);

    /**
     * 构造方法
     *
     * @param container    视图容器（可选）
     * @param context      流程上下文（可选）
     * @param adResponse   广告响应
     * @param flowExecutor 流程执行器（可选）
     */
    public EndCardPresenter(EndCardContainer container,
                            FlowContext context,
                            AdResponse adResponse,
                            ComponentExecutor flowExecutor,
                            JSONObject config) {
        // getCompanion is static and null-safe, so it can run inside the super call before any
        // field is set.
        super(getCompanion(adResponse),adResponse, context);
        this.container = container;
        this.context = context;
        this.adResponse = adResponse;
        this.flowExecutor = flowExecutor;
        this.config = config;
        this.ready = true; // 标记已准备好
        try {
            // A null container or any other class falls back to style 1.
            if (container instanceof EndCardNativeContainer2){
                endCardStyle = 2;
            }else if (container instanceof EndCardNativeContainer){
                endCardStyle = 1;
            }else{
                endCardStyle = 1; // 默认为原生样式1
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] set EndCardPresenter construct Failed: ", e));
            throw e;
        }

        // With no container there is nothing to attach listeners to, so construction ends here.
        if(container == null) return;
        try {
            setupClickListeners();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] setupClickListeners Failed: ", e));
        }
    }

    /**
     * 获取companion数据
     *
     * @param adResponse 广告响应
     * @return Companion对象，可能为null
     */
    public static Companion getCompanion(AdResponse adResponse) {
        // Each step of the response -> video -> companion chain returns null when a link is
        // missing.
        if (adResponse == null) {
            return null;
        }
        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) {
            return null;
        }
        return videoResponse.getCompanion();
    }

    /**
     * 加载HTML内容
     */
    public void loadWebEndCard(AdViewWrapper baseAdView) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] start loading WebView EndCard");
        // Each missing input is reported and returns before anything is bound, scheduled or
        // tracked.
        if (container == null) {
            ErrorReporter.report("container is null");
            return;
        }
        if (adResponse == null) {
            ErrorReporter.report("adResponse is null");
            return;
        }
        if (baseAdView == null) {
            ErrorReporter.report("baseAdView is null");
            return;
        }

        Companion companion = getCompanion(adResponse);
        if (companion == null) {
            ErrorReporter.report("companion is null");
            return;
        }

        // Captured before notifyShown, which reads both values.
        mraidType = companion.getEndCardMraid();
        endCardType = companion.getEndCardType();

        container.bindAdView(baseAdView, this);

        // 获取 EndCardDelaySeconds 配置
        int delaySeconds = SettingManager.INSTANCE.getAdUnitSetting(
                adResponse.isRewardAdType() ? AdFormat2.REWARDED_VIDEO : AdFormat2.INTERSTITIAL,
                adResponse.getAdUnitId()).endCardDelaySeconds;
        // Seconds to milliseconds: 5 gives a 5000 ms delay. destroy removes this task.
        mainHandler.postDelayed(new EndCardRunnable(this, 0), delaySeconds * 1000);


        // The timer is posted before load, so the delay counts from the start of loading.
        baseAdView.load();

        try {
            notifyShown();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter]  callbackAdShow Failed: ", e));
            throw e;
        }
    }

    @Override
    public void onEndCardClick(String endCardType) {

        // Any pending delayedHideTask is removed first, even when no click is sent afterwards.
        try {
            mainHandler.removeCallbacks(delayedHideTask);
            if (!closeSuppressed) {
                Companion companion = getCompanion(adResponse);
                // With a click-through URL, onAdsStartClicked has already sent the click, so none
                // is sent here.
                if (companion != null && !TextUtils.isEmpty(companion.getClickThroughUrl())) {
                    return;
                }
                // The String argument, not the int field, goes in as the click URL.
                sendClickEvent("endcard_click", endCardType);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] callbackAdClick Failed: ", e));
        }
    }

    @Override
    public void onAdsStartClicked() {
        try {
            long currentTime = System.currentTimeMillis();
            // Debounce: last accepted at 10_000 and now 10_600 gives 600 < 1000, so the tap is
            // ignored; at 11_000 the gap is 1000 and it passes.
            if (currentTime - lastClickTime < 1000) {
                return;
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] onAdsStartClicked");

            // Stored before the companion check, so even a tap with no companion starts a new 1000
            // ms window.
            lastClickTime = currentTime;
            Companion companion = getCompanion(adResponse);
            if (companion == null) {
                return;
            }

            String clickUrl = companion.getClickThroughUrl();
            // A non-empty click-through URL sends the click at once, and no delayed task is
            // scheduled.
            if (!TextUtils.isEmpty(clickUrl)) {
                sendClickEvent("endcard_click", clickUrl);
                return;
            }
            // Without a URL, suppression is cleared and delayedHideTask runs after
            // clickDelayMillis, unless onEndCardClick removes it first.
            closeSuppressed = false;
            mainHandler.postDelayed(delayedHideTask, SettingsHolder2.settings.clickDelayMillis);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] onAdsStartClicked Failed: ", e));
        }
    }

    public void notifyShown() {

        try {
            // The isEndcardShown flag in the shared context limits the onEndCardShow dispatch to
            // once per context. It is set after the dispatch, so if the dispatch throws, the next
            // call tries again.
            boolean alreadyShown = false;
            if (context != null) {
                Boolean shown = (Boolean) context.get("isEndcardShown");
                alreadyShown = shown != null && shown;
            }
            // <editor-fold defaultstate="collapsed" desc="Endcard show">
            if (context != null && !alreadyShown) {
                try {
                    context.put("endcard_type", this.endCardStyle);
                    // Only a positive end card type is written.
                    if (endCardType > 0) {
                        context.put("endcard_webview_type", endCardType);
                    }
                    context.dispatcher.dispatchEvent("onEndCardShow", null);
                    context.put("isEndcardShown", Boolean.TRUE);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] Failed send show endcard: " + e);
                }
            }
            // </editor-fold>
            TrackingApiProvider.invokeTrackingMethod(context, "trackEndCardImpression");
            // 埋点：记录展示时间
            lastShowTime = SystemClock.elapsedRealtime();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] callbackAdShow");

            // <editor-fold defaultstate="collapsed" desc="Endcard web show">
            if (container.getAdView() != null) {
                String mraidTypeStr = AdResponse.getMraidType(this.mraidType);
                // 埋点：HTML广告展示
                TrackManager.getInstance().track(new TrackEvent(context, "web_ad_show")
                        .addParam("web_load_type", mraidTypeStr));
            }
            // </editor-fold>
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] callbackAdShow Failed: ", e));
        }
    }

    // 释放资源并销毁容器
    public void destroy() {
        try {
            // 移除所有消息回调
            mainHandler.removeCallbacksAndMessages(null);
            if (container != null){
                // The loading view is finished before the container is destroyed.
                AdClickHelper.handleLoadingFinish(container.getLoadingView());
                container.destroy();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] destroy Failed: ", e));
        }
    }

    public boolean onBackPressed() {

        try {
            // Back is consumed, and the card closed, only after showCloseButton has run.
            // Otherwise, or on an exception, false leaves the back press to the caller.
            if (closeButtonShown) {
                handleCloseClick();
                return true;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] handleBackPress Failed: ", e));
        }
        return false;
    }

    public void handleCloseClick() {

        try {
            // Metrics are tracked first, while the container and show time are still intact.
            trackCloseMetrics();
            // <editor-fold defaultstate="collapsed" desc="原生1/2">
            if (endCardStyle == 2) {
                if (flowExecutor != null && config != null) {
                    ComponentResult result = new ComponentResult();
                    result.action = "endcard2_close";
                    result.params.put("config", config);
                    flowExecutor.execute(result);
                }
            }
            // </editor-fold>
            // <editor-fold defaultstate="collapsed" desc="停止WebView所有活动">
            if (container.getAdView() != null) {
                if (flowExecutor != null && config != null) {
                    ComponentResult result = new ComponentResult();
                    result.action = "destroy_web_view";
                    result.params.put("config", config);
                    flowExecutor.execute(result);
                }
            }
            // </editor-fold>

            if (flowExecutor != null) {
                // Release comes last, after any execute calls, and runs even without a config.
                flowExecutor.release();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] handleCloseClick Failed: ", e));
        }
    }

    public void onVideoClick() {
        // Set before sending, so a later onEndCardClick sends no second click.
        closeSuppressed = true;
        sendClickEvent("video_click", null);
    }

    public boolean closeButtonShown = false;

    public void showCloseButton() {

        // The flag is set before the cast, so it stays true even if the container is not a
        // BaseFullscreenContainer.
        if (container == null) return;
        closeButtonShown = true;
        ((BaseFullscreenContainer) container).showCloseButton();
        TrackManager.getInstance().track(new TrackEvent(context, "close_button_show"));
    }

    /**
     * 加载Native类型的end card
     */
    public void loadNativeEndCard() {

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] start loading Native EndCard");

        // Unlike the web path, no companion is required here.
        if (container == null) {
            ErrorReporter.report("container is null");
            return;
        }
        if (adResponse == null) {
            ErrorReporter.report("adResponse is null");
            return;
        }

        // Binds the whole response; mraidType and endCardType stay 0 on this path.
        container.bindResponse(adResponse);

        // 获取 EndCardDelaySeconds 配置
        int delaySeconds = SettingManager.INSTANCE.getAdUnitSetting(
                adResponse.isRewardAdType() ? AdFormat2.REWARDED_VIDEO : AdFormat2.INTERSTITIAL,
                adResponse.getAdUnitId()).endCardDelaySeconds;

        // 启动倒计时
        mainHandler.post(new CountdownTask(this, delaySeconds));

        // 通知广告显示
        notifyShown();
    }

    /**
     * 设置点击监听器
     */
    private void setupClickListeners() {

        try {
            // The handler receives this presenter, so container clicks come back to its callbacks.
            container.setListener(new EndCardClickHandler(this));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] setupClickListeners Failed: ", e));
        }
    }

    public void sendClickEvent(String eventType, String url) {
        try {
            // Without a response no click is sent and nothing is logged.
            if (adResponse == null) return;

            // The ClickTracker carries this presenter, the event type and the URL, which may be
            // null for video clicks.
            AdClickHelper.handleAdClick(adResponse.getAdType(),container.getLoadingView(),new ClickTracker(this, eventType, url));
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> [EndCardPresenter] callbackAdClick Failed: ", e));
        }
    }

    public void trackCloseMetrics() {
        try {
            // A missing or null reward_available is reported as is_rewarded false.
            Boolean isRewarded = context != null
                    ? (Boolean) context.get("reward_available") : null;

            TrackEvent closeEvent = new TrackEvent(context, "close")
                    .addParam("close_type", "button_click")
                    .addParam("is_rewarded", isRewarded != null && isRewarded);

            // endcard_close is sent only for web end cards. Its duration runs from notifyShown's
            // lastShowTime: shown at 100_000 and closed at 107_500 gives 7500.
            if (container.getAdView() != null) {
                String mraidTypeStr = AdResponse.getMraidType(this.mraidType);

                // 埋点：WebView关闭事件
                TrackManager.getInstance().track(new TrackEvent(context, "endcard_close")
                        .addParam("web_load_type", mraidTypeStr)
                        .addExtra("endcard_webview_type", endCardType)
                        .addParam("close_type", "button_click")
                        .addParam("duration", SystemClock.elapsedRealtime() - lastShowTime));
            }

            // The generic close event always follows, after endcard_close when that one is sent.
            TrackManager.getInstance().track(closeEvent);

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] trackCloseMetrics failed: ", e));
        }
    }

    @Override
    public void onRenderProcessGone(RenderProcessGoneDetail detail, boolean isCustom) {
        try {
            // The base handling runs first, then the error is reported with its fixed code, then
            // the card closes.
            super.onRenderProcessGone(detail, isCustom);

            // 上报SDK错误
            ComponentError error = new ComponentError(
                    40001,
                    "show failed render process gone error"
            );
            ComponentTracker.trackError(getCompanion(adResponse), error, context);

            // This uses the same close path as the button, so the close events are tracked with
            // close_type button_click.
            handleCloseClick();

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] handleShowFailed");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] onRenderProcessGone Failed: ", e));
        }
    }

    @Override
    public void onShowFailed(ComponentError error, boolean isCustom) {
        try {
            // The error passed in is reported as is before the same close path runs.
            super.onShowFailed(error, isCustom);

            ComponentTracker.trackError(getCompanion(adResponse), error, context);
            handleCloseClick();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] handleShowFailed");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardPresenter] callbackAdShowFailed Failed: ", e));
        }
    }
}
