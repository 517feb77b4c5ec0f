/*
 * Drives one video ad's playback for fullscreen, banner and native containers, and reports each
 * playback step to the ad flow. The constructor picks the first container strategy that accepts
 * the container. It then wires the disclaimer popup, the container and layer callbacks, an
 * Activity lifecycle receiver for fullscreen containers, and an optional visibility tracker.
 * startPlay branches by ad type into one of three start paths, each of which ends in
 * initVideoPlayer. That method hands a "prepare_player" action, carrying listener objects built
 * around this presenter, to eventExecutor. Player, countdown and close events update shared flags
 * such as paused, rewardGranted, rewardTracked and firstFrameReported, then go out as executor
 * actions, FlowDispatcher events and TrackManager events. Teardown runs through destroy or
 * onDestroyed.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.ads.nativead.NativeAd;
import com.vallania.sdk.ads.nativead.VideoLifecycleCallbacks;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.BaseBroadcastReceiver;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.banner.DisplayType;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.model.FileLocalInfo;
import com.vallania.sdk.base.common.endcard.EndCardListener;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SdkSettings;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.common.util.EmptyCheckUtil;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.view.AdVideoView;
import com.vallania.sdk.base.common.video.view.PauseType;
import com.vallania.sdk.base.common.webview.UrlValidator;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.Icon;
import com.vallania.sdk.base.network.bean.VideoEventType;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.FlowDispatcher;
import com.vallania.sdk.flow.api.ApiProvider;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.api.VideoPlayerApiProvider;
import com.vallania.sdk.flow.components.AdActivityLifecycleReceiver;
import com.vallania.sdk.flow.components.BaseBannerContainer;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.IAdContainer;
import com.vallania.sdk.flow.components.helper.ActivityFinishHelper;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.components.helper.BannerCloseHelper;
import com.vallania.sdk.flow.components.helper.DisclaimerHelper;
import com.vallania.sdk.flow.components.helper.VisibilityTracker;
import com.vallania.sdk.flow.components.video.strategy.BannerVideoStrategy;
import com.vallania.sdk.flow.components.video.strategy.ContainerStrategy;
import com.vallania.sdk.flow.components.video.strategy.FullscreenBannerStrategy;
import com.vallania.sdk.flow.components.video.strategy.FullscreenVideoStrategy;
import com.vallania.sdk.flow.components.video.strategy.NativeVideoStrategy;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.mobileads.adflow.AdModel;
import com.vallania.sdk.track.ComponentTracker;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;
import com.vallania.sdk.utils.ComponentCleaner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.Assertions2;
import unnamed.StringUtil;

/**
 * Registered as the Listener of an AdActivityLifecycleReceiver for fullscreen containers. Through
 * it, a resumed Activity can fire the first frame, a stopped one closes the disclaimer popup, and
 * a destroyed one tears playback down.
 */
public final class VideoPlayPresenter implements AdActivityLifecycleReceiver.Listener {

    /**
     * Container this presenter drives; its runtime type chooses the strategy, callbacks, click
     * label and teardown behaviour.
     */
    public final VideoContainer container;
    /**
     * Receives every ComponentResult action built here; most sends are skipped when it is null,
     * and onFirstFrame returns early without it.
     */
    public final ComponentExecutor eventExecutor;
    public final FlowContext componentContext;
    /**
     * Ad data whose type checks (banner video, native video, reward, interstitial, full video)
     * choose every branch below.
     */
    public final AdResponse adResponse;
    /**
     * Attached as the "config" param to every ComponentResult this class sends.
     */
    public final JSONObject config;

    /**
     * Set only when the flow context holds a NativeAd under "native_ad"; onDestroyed clears it, so
     * later player events skip the callbacks.
     */
    public VideoLifecycleCallbacks lifecycleCallbacks;

    /**
     * Taken from the loadStartTime argument and handed to the lifecycle receiver.
     */
    public final long creationTime;
    /**
     * Handed to each VideoClickCallback built in trackClick; this class only reads it.
     */
    public long clickTime;
    public int loadRetryCount;
    /**
     * elapsedRealtime of the latest handleVideoPlay; used for pause_duration and for the release
     * event's video_duration.
     */
    public long playStartTime;
    /**
     * elapsedRealtime of the latest handleVideoPause.
     */
    public long pauseStartTime;
    /**
     * True between a pause and the next play; it makes handleVideoPlay report a resume instead of
     * a fresh video_start.
     */
    public boolean paused = false;
    /**
     * Main-looper handler shared with BannerCloseHelper; both teardown paths drop all of its
     * pending callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts muted; updateMuteState recomputes it from the dispatcher's audio mode before the
     * fullscreen and native paths build the player.
     */
    public boolean muted = true;
    /**
     * Ticks left before the close button appears; assembleCountdown decrements it once per call
     * and lets it go below zero.
     */
    public int countdown;
    /**
     * Ticks left before the reward is granted; it can be clamped to the video length in
     * startPlayFullScreenVideo and handleVideoPlay.
     */
    public int rewardCountdown;
    /**
     * Only read here as an extra in tracking events, like watchDuration and completionRate.
     */
    public long actualVideoDuration;
    public long watchDuration;
    public float completionRate;
    /**
     * Set once the reward threshold or the end of the video is reached; it decides whether a close
     * asks for confirmation.
     */
    public boolean rewardGranted;
    /**
     * Limits the "reward" tracking event to one send per presenter.
     */
    public boolean rewardTracked;
    /**
     * Video length in whole seconds; handleVideoPlay rounds the player's millisecond duration up
     * into it.
     */
    public int videoDurationSec;
    // 防止 first_frame 重复上报
    public volatile boolean firstFrameReported = false;
    /**
     * Set when the countdown reaches zero or below and never cleared.
     */
    public boolean countdownFinished = false;
    /**
     * Keeps close_button_show to one event even though the button is shown again on every later
     * tick.
     */
    public boolean closeButtonShown = false;
    /**
     * Overwritten from adResponse in startPlay; 0 means the first frame and imp_standard are sent
     * at play start or on Activity resume instead of by the player.
     */
    public int impStandard = 1;
    public long lastPosition = -1L;
    /**
     * This class only reads it; each use is null-checked.
     */
    public AdVideoView videoView;

    // 广告详情弹窗
    public final DisclaimerHelper omFriendlyView;

    /**
     * Created only for fullscreen containers; nulled after unregistering, so a second teardown
     * path does not unregister it again.
     */
    public AdActivityLifecycleReceiver lifecycleReceiver;
    /**
     * compareAndSet lets tryInlineInstall run its body at most once, even though both
     * handleVideoEnd and doAdCloseGeneral call it.
     */
    public final AtomicBoolean inlineInstallAttempted = new AtomicBoolean(false);
    /**
     * Null unless the ad is a banner video with bannerViewability switched on, or a native video.
     */
    public final VisibilityTracker viewabilityTracker;

    /**
     * Wires everything in a fixed order: strategy views first, then the disclaimer, lifecycle
     * callbacks, context views, lifecycle receiver, container callbacks, layer callback and
     * tracker. Each step after the strategy has its own try, so one failure does not stop the
     * rest.
     */
    public VideoPlayPresenter(VideoContainer container, FlowContext componentContext,
                              AdResponse adResponse, ComponentExecutor eventExecutor,
                              JSONObject config, long loadStartTime) {
        this.container = container;
        this.componentContext = componentContext;
        this.adResponse = adResponse;
        this.eventExecutor = eventExecutor;
        this.config = config;
        this.creationTime = loadStartTime;

        // List order is the priority: if a container were accepted by both FullscreenVideoStrategy
        // and FullscreenBannerStrategy, the video strategy would win because it is checked first.
        ContainerStrategy containerStrategy = null;
        List<ContainerStrategy> strategies = new ArrayList<>();
        strategies.add(new FullscreenVideoStrategy(adResponse));
        strategies.add(new BannerVideoStrategy(adResponse, componentContext));
        strategies.add(new NativeVideoStrategy(adResponse, componentContext));
        strategies.add(new FullscreenBannerStrategy(adResponse));

        // Select the first accepting strategy
        for (ContainerStrategy strategy : strategies) {
            if (strategy != null && strategy.accepts(container)) {
                containerStrategy = strategy;
                break;
            }
        }

        if (containerStrategy == null) {
            // A container no strategy accepts aborts construction; throw null raises a
            // NullPointerException, so the constructor cannot finish even if fail returns
            // normally.
            Assertions2.fail("No strategy found for container: ".concat(container.getClass().getSimpleName()));
            throw null;
        }
        // Runs before anything below reads the container's views.
        containerStrategy.initViews(container);

        // 初始化广告详情弹窗
        View mainAdView = container.getAdView();

        this.omFriendlyView = new DisclaimerHelper();
        omFriendlyView.initDisclaimer(adResponse, mainAdView, container);

        // 获取视频回调
        try {
            // Any break in the NativeAd, media content and controller chain throws inside this
            // try; the empty catch leaves lifecycleCallbacks null.
            if (componentContext != null) {
                Object nativeAdObj = componentContext.get("native_ad");
                if (nativeAdObj instanceof NativeAd) {
                    NativeAd nativeAd = (NativeAd) nativeAdObj;
                    this.lifecycleCallbacks = nativeAd.getMediaContent().getVideoController().getVideoLifecycleCallbacks();
                }
            }
        } catch (Exception e) {
        }

        try {
            // For banner video only, publishes the close button and template view into the flow
            // context under "closeView" and "ctaView".
            if (this.adResponse != null && this.container != null && this.componentContext != null && this.adResponse.isBannerVideoAdType()) {
                this.componentContext.put("closeView", this.container.getCloseButton());
                this.componentContext.put("ctaView", this.container.getTemplateView());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] initOMFriendlyView Failed: ", e));
        }

        // 注册 Activity 生命周期监听（用于全屏视频场景）
        try {
            // Only fullscreen containers get a receiver, and only when an application Context is
            // available; this presenter is its listener.
            if (this.container != null && (this.container instanceof FullscreenVideoContainer)) {
                Context context = AppContextHolder.getInstance().getContext();
                if (context != null) {
                    AdActivityLifecycleReceiver receiver = new AdActivityLifecycleReceiver(creationTime, this);
                    lifecycleReceiver = receiver;
                    receiver.register(receiver, context);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BannerVideoComponent] registerLifecycleReceiver Failed: ", e));
        }

        // The two instanceof checks are independent, so a container extending both bases would get
        // both callbacks.
        try {
            // 容器回调
            if (container instanceof BaseFullscreenContainer) {
                ((BaseFullscreenContainer) container).callback = new FullscreenContainerCallback(this);
            }

            if (container instanceof BaseBannerContainer) {
                ((BaseBannerContainer) container).callback = new BannerContainerCallback(this);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] setupContainerCallbacks Failed: ", e));
        }

        try {
            // The layer callback ties container UI actions back to this presenter and container.
            container.bindVideoContext(new LayerCallback(this, container));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] setupClickListeners Failed: ", e));
        }

        // 可见性追踪：Banner 视频（开关开启时）与信息流视频
        VisibilityTracker tracker = null;
        try {
            // Example: a banner video with bannerViewability 0 gets no tracker, while a native
            // video always gets one; a missing video config throws, which is swallowed and leaves
            // the tracker null.
            if (this.container != null && this.adResponse != null && ((this.adResponse.isBannerVideoAdType() && SettingsHolder.settings.getVideoConfig().bannerViewability != 0) || this.adResponse.isNativeVideoType())) {
                tracker = new VisibilityTracker(this.container.getAdView(), new ViewabilityListener(this));
            }
        } catch (Exception e) {
        }
        // Assigned once after the try so the final field stays null on any failure.
        this.viewabilityTracker = tracker;
    }

    /**
     * "maticoo_choice_click" sends only config. Every other event also sends the container's
     * Activity, config, the click_with_loading flag and a VideoClickCallback. A null event throws
     * on equals and is only logged.
     */
    public final void trackClick(String event, boolean needWaitDialogResult) {
        try {
            if (event.equals("maticoo_choice_click")) {
                if (eventExecutor == null) return;

                ComponentResult result = new ComponentResult();
                result.action = event;
                result.params.put("config", config);
                eventExecutor.execute(result);
            } else {
                if (eventExecutor != null) {
                    // The Activity may be null when there is no container; it is still put into
                    // the params.
                    Activity viewContext = container != null ? container.getActivity() : null;

                    ComponentExecutor executor = eventExecutor;
                    ComponentResult result = new ComponentResult();
                    result.action = event;
                    result.params.put("view_context", viewContext);
                    result.params.put("config", config);
                    result.params.put("click_with_loading", needWaitDialogResult);
                    // The label follows the container type; a container of none of the three types
                    // gets an empty label.
                    result.callback = new VideoClickCallback(componentContext, container, adResponse,
                            container instanceof BannerVideoContainer ? "click_banner_video" :
                                    container instanceof FullscreenVideoContainer ? "click_fullscreen_video" :
                                            container instanceof NativeVideoContainer ? "click_native_video" : "", clickTime);
                    executor.execute(result);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] trackingClick Failed: ", e));
        }
    }

    /**
     * Closes directly when the ad is missing, is not a reward ad, or has already granted its
     * reward. A reward ad closed early either pauses and shows the exit-confirm dialog
     * (exitConfirm == 1) or logs that the dialog is not supported and closes anyway.
     */
    public final void handleExitConfirm(String closeType) {
        try {
            if (adResponse == null) {
                doAdCloseGeneral(closeType);
                return;
            }

            if (!adResponse.isRewardAdType()) {
                doAdCloseGeneral(closeType);
                return;
            }

            if (rewardGranted) {
                doAdCloseGeneral(closeType);
                return;
            }

            // Any exitConfirm value other than 1 falls through to the unsupported branch.
            final boolean isReward = SettingsHolder.settings.getRewardConfig().exitConfirm == 1;
            if (isReward) {
                if (container != null) {
                    if (videoView != null) {
                        // Marks the pause as not caused by the viewer before pausing, the same as
                        // stopPlayback.
                        videoView.setPauseType(PauseType.Other);
                        IVideoPlayer player = videoView.player;
                        if (player != null) {
                            player.pause();
                        }
                        // Hides the video overlay while the dialog is up.
                        View overlayView = videoView.overlayView;
                        if (overlayView != null) {
                            overlayView.setVisibility(View.GONE);
                        }
                    }

                    // The dialog receives a PlaybackHolder around this presenter; with no
                    // container, no dialog is shown and nothing closes.
                    container.showExitConfirmDialog(new PlaybackHolder(this));
                    ComponentTracker.trackExitConfirmShow(componentContext, actualVideoDuration, watchDuration);
                }
            } else {
                // Its own try ensures a tracking failure cannot skip the close that follows.
                try {
                    TrackEvent trackEvent = new TrackEvent(componentContext, "exit_confirm_not_support");
                    TrackManager.getInstance().track(trackEvent);
                } catch (Exception trackError) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ">> [TrackHelper] trackExitConfirmNotSupport Failed: " + trackError);
                }
                doAdCloseGeneral(closeType);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] doExitConfirm Failed: ", e));
        }
    }

    /**
     * Request code sent with the inline-install intent; the result comes back to that Activity's
     * onActivityResult with this code.
     */
    private static final int AD_CHOICE_REQUEST_CODE = 803803;

    /**
     * Opens an in-app install page only when all of these hold: the setting is on, config names a
     * nextScene, there is an install URL, the Activity is alive, the ad is interstitial video or
     * reward, and the app is not installed. Every failure is swallowed.
     */
    public final void tryInlineInstall() {
        try {
            // compareAndSet runs first, so the single attempt is used up even when
            // inlineInstallEnabled is off; a later call then returns at once.
            if (!inlineInstallAttempted.compareAndSet(false, true) || SettingsHolder2.settings.config.inlineInstallEnabled != 1) return;

            // 仅在配置了 nextScene 时尝试应用内安装
            boolean hasDeepNext = false;
            try {
                // optString yields an empty string for a missing key, so a config without
                // nextScene never attempts an install.
                hasDeepNext = config != null && !TextUtils.isEmpty(config.optString("nextScene"));
            } catch (Exception ignored) {}

            if (hasDeepNext) {
                if (adResponse == null || adResponse.getVideoResponse() == null) return;
                if (TextUtils.isEmpty(adResponse.getVideoResponse().getClickInlineInstallUrl())) return;

                if (container == null || container.getActivity() == null) return;
                if (!adResponse.isInterstitialVideoType() && !adResponse.isRewardAdType()) return;
                if (container.getActivity().isFinishing()) return;
                if (container.getActivity().isDestroyed()) return;

                String pkg = adResponse.getBundle();
                // The bundle from the ad response is the package checked; when it is already
                // installed, nothing opens.
                boolean installed = EmptyCheckUtil.isAppInstalled(container.getActivity(), pkg);
                if (installed) return;

                Activity activity = container.getActivity();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(adResponse.getVideoResponse().getClickInlineInstallUrl()));
                intent.putExtra("overlay", true);
                intent.putExtra("callerId", activity.getPackageName());
                // Pins the intent to one package, so only that app can handle the URL.
                intent.setPackage("com.android.vending");
                // Checking resolveActivity first avoids ActivityNotFoundException when that
                // package is absent.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(intent, AD_CHOICE_REQUEST_CODE);
                }
            }
        } catch (Exception ignore) {}
    }

    @Override public final void onCreated() {}

    @Override public final void onStarted() {}

    /**
     * onFirstFrame ignores repeats through firstFrameReported, while trackImpStandard sends on
     * every call, so each resume with impStandard 0 sends another imp_standard event.
     */
    @Override
    public final void onResumed() {
        // impStandard == 0 时，由 onActivityResumed 触发 firstFrame / imp_standard
        if (eventExecutor != null && impStandard == 0) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [VideoPlayPresenter] callback by onActivityResumed!");
            onFirstFrame();
            trackImpStandard(impStandard);
        }
    }
    @Override public final void onPaused() {}
    /**
     * Closes the disclaimer popup so it does not outlive a stopped screen.
     */
    @Override public final void onStopped() {dismissPopup();}

    /**
     * Full teardown when the host Activity is destroyed. The order is: destroy a fullscreen
     * container, close the popup, drop callbacks and handler messages, release through the
     * VideoPlayer API, unregister the receiver, then ask the executor to destroy the WebView.
     */
    @Override
    public final void onDestroyed() {
        final IAdContainer container = this.container;
        // Only fullscreen containers are destroyed here; other containers are left to destroy().
        if (container != null && (container instanceof FullscreenVideoContainer)) {
            container.destroy();
        }

        dismissPopup();

        this.lifecycleCallbacks = null;
        mainHandler.removeCallbacksAndMessages(null);

        // Release goes through the registry; if no VideoPlayer provider of that type is
        // registered, this step is skipped.
        ApiProvider videoPlayerApiProvider = ApiRegistry.instance.getProvider("VideoPlayer");
        if (videoPlayerApiProvider instanceof VideoPlayerApiProvider) {
            VideoPlayerApiProvider videoPlayerApi = (VideoPlayerApiProvider) videoPlayerApiProvider;
            videoPlayerApi.execute("release", null, null, componentContext,false,null);
        }

        // 注销生命周期监听
        BaseBroadcastReceiver receiver = lifecycleReceiver;
        if (receiver != null) {
            receiver.unregister(receiver);
            lifecycleReceiver = null;
        }

        // 销毁时通知清理 WebView
        ComponentExecutor componentExecutor = eventExecutor;
        // The destroy_web_view action needs both an executor and a config.
        if (componentExecutor != null && config != null) {
            ComponentResult result = new ComponentResult();
            result.action = "destroy_web_view";
            result.params.put("config", config);
            componentExecutor.execute(result);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {}

    /**
     * Walks the helper, wrapper and PopupWindow chain with null checks and swallows exceptions, so
     * any teardown path can call it.
     */
    public final void dismissPopup() {
        try {
            DisclaimerHelper disclaimerHelper = omFriendlyView;
            if (disclaimerHelper != null) {
                PopupWindow friendlyPopup = disclaimerHelper.disclaimerPopup != null ? disclaimerHelper.disclaimerPopup.popupWindow : null;
                if (friendlyPopup != null) friendlyPopup.dismiss();
            }
        } catch (Exception ignored) {}
    }

    /** Pauses the player, not by the viewer, so that nothing plays behind a closing screen. */
    public final void stopPlayback() {
        if (videoView != null && videoView.player != null) {
            videoView.setPauseType(PauseType.Other);
            videoView.player.pause();
        }
    }

    /**
     * Maps the dispatcher's audioMode to the muted flag: 1 unmutes, while 0, any other value, a
     * missing context or dispatcher, or an exception all mute. Example: audioMode 2 gives muted
     * true.
     */
    public final void updateMuteState() {
        int audioSetting;
        try {
            if (componentContext != null) {
                FlowDispatcher dispatcher = componentContext.dispatcher;
                audioSetting = dispatcher != null ? dispatcher.audioMode : 0;
            } else {
                audioSetting = 0;
            }
        } catch (Exception ignored) {
            audioSetting = 0;
        }

        if (audioSetting == 0) {
            muted = true;
        } else {
            muted = audioSetting != 1;
        }
    }

    /**
     * Only for fullscreen containers. It shows the close button, then finishes the container's
     * Activity, or calls closeAdActivity when that Activity is null or already finishing. Other
     * containers are left untouched.
     */
    public final void showCloseAndFinish() {
        try {
            final IAdContainer container = this.container;
            if (container != null && (container instanceof FullscreenVideoContainer)) {
                container.showCloseButton();

                Activity activity = ((FullscreenVideoContainer) this.container).activity;
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                } else {
                    ActivityFinishHelper.closeAdActivity();
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BannerVideoContainer] showCloseButtonAndFinishActivity Failed: ", e));
        }
    }

    /**
     * A null context closes the ad Activity and returns; a null adResponse reports error 30106 and
     * returns. Unlike the other methods here, an exception is logged and then rethrown to the
     * caller.
     */
    public final void startPlay() {
        try {
            if (componentContext == null) {
                ComponentTracker.trackNullContext("VideoPlayPresenter");

                ActivityFinishHelper.closeAdActivity();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [VideoPlayPresenter] component context is null, return!");
                return;
            }

            VallaniaLog.logDuration(59);

            if (adResponse == null) {
                ComponentError error = ComponentError.createCustomMsg(30106, "adResponse is null");
                ErrorReporter.report(componentContext, error);
                return;
            }

            // Must be set before branching, because the banner and native paths read it straight
            // away.
            impStandard = adResponse.getImpStandard();
            if (adResponse.isBannerVideoAdType()) {
                startPlayBannerVideo();
            } else if (adResponse.isNativeVideoType()) {
                startPlayNativeVideo();
            } else {
                // Every ad that is neither banner video nor native video, including reward and
                // interstitial, takes the fullscreen path.
                startPlayFullScreenVideo();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to start play", e);
            throw e;
        }
    }

    /**
     * This path does not call updateMuteState, so the player is built with the current muted
     * value, true by default. Close-button config is applied after the player is requested.
     */
    public final void startPlayBannerVideo() {
        try {
            trackVisibleMetrics();

            // 播放开始，判断是否为有效展示imp_standard:0
            if (impStandard == 0 && eventExecutor != null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [VideoPlayPresenter] callback by onFirstFrame!");
                onFirstFrame();
                trackImpStandard(impStandard);
            }

            initVideoPlayer();
            BannerCloseHelper.applyCloseConfig(componentContext, container, mainHandler);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] startPlayBannerVideo Failed: ", e));
        }
    }

    /**
     * Mute state and icon are updated before initVideoPlayer, so the icon matches the isMute value
     * handed to the player.
     */
    public final void startPlayNativeVideo() {
        try {

            trackVisibleMetrics();

            //播放开始，判断是否为有效展示imp_standard:0
            if (impStandard == 0 && eventExecutor != null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [VideoPlayPresenter] callback by onFirstFrame!");
                onFirstFrame();
                trackImpStandard(impStandard);
            }

            updateMuteState();
            if (container != null) {
                container.setVolumeIcon(muted);
            }

            initVideoPlayer();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] startPlayNativeVideo Failed: ", e));
        }
    }

    /**
     * Sets orientation only for fullscreen containers, then loads the countdown values. Example
     * for a reward ad with a 30 s video: a reward time of 0 or 45 becomes 30, while 15 stays 15.
     */
    public final void startPlayFullScreenVideo() {
        try {
            updateMuteState();

            if (container != null) {
                if (container.isFullscreen() && adResponse != null) {
                    container.setOrientation(adResponse.getOrt());
                }

                container.setVolumeIcon(muted);
            }

            if (adResponse != null) {
                countdown = adResponse.getCountdown();
                rewardCountdown = adResponse.getRewardTime();
                videoDurationSec = adResponse.getVideoDuration();

                if (adResponse.isRewardAdType()) {
                    if (adResponse.getRewardTime() <= 0 ||
                        adResponse.getRewardTime() > videoDurationSec) {
                        rewardCountdown = videoDurationSec;
                    }
                }
            }

            VallaniaLog.logDuration(61);
            initVideoPlayer();
            VallaniaLog.logDuration(62);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] startPlayFullScreenVideo Failed: ", e));
        }
    }

    /**
     * Sends the given impStandard value as the imp_standard extra; failures are only logged.
     */
    public final void trackImpStandard(int impStandard) {
        try {
            TrackManager.getInstance().track(new TrackEvent(componentContext, "imp_standard").addExtra("imp_standard", impStandard));
        } catch (Exception e) {

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] trackImpStandard Failed: ", e));
        }
    }

    /**
     * First logs an ad load and, if the first icon has a view-tracking URL, sends
     * ad_choice_view_track. It then builds the player params, tracks video_prepare and sends
     * prepare_player. The two try blocks keep an ad-choice failure from stopping player
     * preparation.
     */
    public final void initVideoPlayer() {
        TrackingApiProvider.invokeTrackingMethod(componentContext, "trackAdLoad");
        try {
            if (adResponse != null) {
                VideoResponse video = adResponse.getVideoResponse();
                if (video != null && video.getIcon() != null) {
                    Icon[] icons = video.getIcon();
                    if (icons != null && icons.length > 0) {
                        Icon icon = icons[0];
                        if (icon != null && !TextUtils.isEmpty(icon.getViewTracking())) {
                            if (eventExecutor != null) {
                                ComponentExecutor executor = eventExecutor;
                                ComponentResult result = new ComponentResult();
                                result.action = "ad_choice_view_track";
                                result.params.put("config", config);
                                executor.execute(result);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] trackingViewTrack Failed: ", e));
        }
        VallaniaLog.logDuration(64);

        try {
            // Without a container, containerView is left out of the params.
            HashMap<String, Object> playerParams = new HashMap<>();
            if (container != null) {
                playerParams.put("containerView", container.getContainerLayout());
            }
            VallaniaLog.logDuration(65);
            // The mute value is copied into the map at this moment; later changes to muted are not
            // reflected in it.
            playerParams.put("isMute", muted);
            // Each listener is built around this presenter, which is how player events reach the
            // handle methods.
            playerParams.put("progressListener", new VideoProgressListener(this));
            playerParams.put("stateChangeListener", new VideoStateListener(this));
            playerParams.put("errorListener", new VideoErrorListener(this));
            playerParams.put("firstFrameListener", new FirstFrameListener(this));
            // 设置 surfaceType 参数
            if (adResponse != null && adResponse.isBannerVideoAdType()) {
                playerParams.put("surfaceType", 0);
            } else {
                playerParams.put("surfaceType", 1);
            }

            trackVideoPrepare(adResponse);

            // With no executor, video_prepare is still tracked but no prepare_player action is
            // sent.
            if (eventExecutor != null) {
                ComponentExecutor executor = eventExecutor;
                ComponentResult result = new ComponentResult();
                result.action = "prepare_player";
                result.params.put("config", config);
                result.params.put("playerParams", playerParams);
                executor.execute(result);
            }
            VallaniaLog.logDuration(69);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] initVideoPlayer Failed: ", e));
        }
    }

    /**
     * Reads the cached file info for the media URL; videoType stays an empty string when the file
     * is not in the cache.
     */
    public final void trackVideoPrepare(AdResponse adResponse) {
        if (adResponse == null) return;
        try {
            // 使用FileCache读取元数据获取视频类型
            FileLocalInfo videoTrack = FileCache.getFileInfo(adResponse.getMediaFile());
            String videoType = "";
            if (videoTrack != null) {
                videoType = videoTrack.type;
            }

            // 跟踪视频准备开始
            TrackManager.getInstance()
                    .track(new TrackEvent(componentContext, "video_prepare")
                            .addParam("video_url", adResponse.getMediaFile())
                            .addExtra("video_type", videoType));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] trackVideoPrepare Failed: ", e));
        }
    }

    /**
     * Catches Throwable, so a null container or an Error during click handling is logged instead
     * of propagating.
     */
    public final void handleAdClick(PlayerClickListener listener) {
        try {
            if (adResponse == null) return;

            AdClickHelper.handleAdClick(adResponse.getAdType(), container.getRootLayout(), new AdClickListener(this, listener));

        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> [VideoPlayPresenter] handleAdClick, failed: ", e));
        }
    }

    /**
     * Teardown for any container type: stop tracking, drop handler messages, end the click loading
     * state, destroy the container, unregister the receiver, then release the player through the
     * executor.
     */
    public final void destroy() {
        try {
            stopViewabilityTracking();
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            //容器销毁
            if (container != null) {
                AdClickHelper.handleLoadingFinish(container.getRootLayout());
                container.destroy();
            }

            // 取消注册广播接收器
            BaseBroadcastReceiver receiver = lifecycleReceiver;
            if (receiver != null) {
                receiver.unregister(receiver);
                lifecycleReceiver = null;
            }

            handleVideoRelease();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] destroy Failed: ", e));
        }
    }

    /**
     * One call per tick. The close button appears on the first tick where countdown is 0 or less.
     * Example: countdown 3 decrements to 2, 1 and 0 over three calls, and the fourth call shows
     * it. The title shows tmS, or "0S" when tmS is 0 or less.
     */
    public final void assembleCountdown(long tmS) {
        try {
            if (countdown <= 0) {
                countdownFinished = true;
                final IAdContainer container = this.container;
                if (container != null) {
                    // The button is shown again on every later tick; only the tracking event is
                    // limited by closeButtonShown.
                    container.showCloseButton();
                }

                if (!closeButtonShown) {
                    closeButtonShown = true;
                    TrackManager.getInstance().track(new TrackEvent(componentContext, "close_button_show")
                            .addExtra("watch_duration", watchDuration));
                }
            }

            if (tmS > 0) {
                if (container != null) {
                    container.setTitle(tmS + "S");
                }
            } else if (container != null) {
                container.setTitle("0S");
            }

            // Decremented after the check and never floored, so it keeps going negative and each
            // later tick stays in the shown state.
            countdown--;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] assembleCountdown Failed: ", e));
        }
    }

    /**
     * One call per tick. It writes the formatted remaining time into the description, grants the
     * reward at 0 or below, reports at 0 and 5, then decrements. Example: starting at 2, the
     * description shows 2 and then 1, and the third call grants the reward and shows "Reward
     * Received".
     */
    public final void assembleReward() {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            String description = "";
            if (context != null) {
                // Without an application Context the description is an empty string.
                description = context.getString(R.string.vallania_reward_time, rewardCountdown);
            }

            if (container != null) {
                container.setDescription(description);
            }

            // Each tick at 0 or below sets the reward flag, but adReward is dispatched only on
            // the tick that first grants it, and trackReward() is limited to a single send.
            if (rewardCountdown <= 0) {
                // Captured before the flag is set, so a grant already made by handleVideoEnd also
                // stops a second adReward.
                final boolean firstGrant = !rewardGranted;
                rewardGranted = true;
                // 通知奖励状态已更新
                if (componentContext != null) {
                    componentContext.put("reward_available", true);

                    FlowDispatcher dispatcher = componentContext.dispatcher;
                    if (dispatcher != null && firstGrant) {
                        dispatcher.dispatch("adReward",null);
                    }
                }

                trackReward();
                if (container != null) {
                    container.setDescription("Reward Received");
                }
            }

            // 倒计时为 0 或 5 时上报倒计时与关闭按钮状态
            if ((rewardCountdown == 0 || rewardCountdown == 5) && this.container != null) {
                // close_button_visible falls back to View.GONE when the container has no close
                // button.
                TrackManager.getInstance().track(new TrackEvent(componentContext, "reward_video_countdown")
                        .addExtra("countdown_remaining", rewardCountdown)
                        .addExtra("close_button_visible", this.container.getCloseButton() == null ? View.GONE : this.container.getCloseButton().getVisibility()));
            }

            rewardCountdown--;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] assembleReward Failed: ", e));
        }
    }

    /**
     * Returns null when the ad, video response, companion or context is missing, and also when the
     * end-card URL is empty or fails UrlValidator. Otherwise it returns the mapOf map for
     * urlParams plus the MRAID, display-type and listener entries.
     */
    public final HashMap buildEndCardParams() {
        if (adResponse == null) return null;

        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) return null;

        Companion companion = videoResponse.getCompanion();
        if (companion == null) return null;

        if (componentContext == null) return null;

        HashMap webViewParams = null;
        final String endCardUrl = companion.getEndCardTemplateUrl();
        if (!TextUtils.isEmpty(endCardUrl) && UrlValidator.isValid(endCardUrl)) {
            webViewParams = StringUtil.mapOf("urlParams", endCardUrl);
            webViewParams.put("mraidParams", companion.getEndCardMraid());
            webViewParams.put("displayTypeParams", DisplayType.END_CARD);
            webViewParams.put("listenerParams", new EndCardListener(companion, adResponse, componentContext));
        }
        return webViewParams;
    }

    /**
     * Order: stop viewability, call onVideoEnd, try an inline install, and grant any pending
     * reward. It then tracks progress 100, publishes the final reward_available, and dispatches
     * onVideoComplete. Last it sends the complete video_event and finishes the executor. Without
     * an executor it returns before those last two steps.
     */
    public final void handleVideoEnd() {
        stopViewabilityTracking();
        try {
            VideoLifecycleCallbacks callback = lifecycleCallbacks;
            if (callback != null) {
                callback.onVideoEnd();
            }
        } catch (Exception ignored) {}

        tryInlineInstall();

        // 视频播放完成时，更新奖励状态
        if (adResponse != null && adResponse.isRewardAdType() && !rewardGranted) {
            rewardGranted = true;
            // 通知奖励状态已更新
            if (componentContext != null) {
                componentContext.put("reward_available", true);

                FlowDispatcher dispatcher = componentContext.dispatcher;
                if (dispatcher != null) {
                    dispatcher.dispatch("adReward",null);
                }
            }

            trackReward();
        }

        TrackManager.getInstance().track(new TrackEvent(componentContext, "video_progress")
                .addParam("progress", 100)
                .addExtra("actual_video_duration", actualVideoDuration)
                .addExtra("watch_duration", watchDuration));

        if (componentContext != null) {
            // 确保最终奖励状态更新
            componentContext.put("reward_available", rewardGranted);

            // 通知视频播放完成
            FlowDispatcher dispatcher = componentContext.dispatcher;
            if (dispatcher != null) {
                dispatcher.dispatch("onVideoComplete", null);
            }
        }

        ComponentExecutor componentExecutor = eventExecutor;
        if (componentExecutor == null) return;

        ComponentResult result = new ComponentResult();
        result.action = "video_event";
        result.params.put("config", config);
        result.params.put("video_event", VideoEventType.complete);
        componentExecutor.execute(result);

        // finish comes after the complete event so that event is still delivered.
        componentExecutor.finish();
    }

    /**
     * Records the pause time and flag, notifies callbacks, tracks the pause and sends a pause
     * video_event. The context is marked paused only when the view exists and has not completed,
     * so the stop at the end of the video does not count as a pause.
     */
    public final void handleVideoPause() {
        pauseStartTime = SystemClock.elapsedRealtime();
        paused = true;

        try {
            VideoLifecycleCallbacks callback = lifecycleCallbacks;
            if (callback != null) {
                callback.onVideoPause();
            }
        } catch (Exception ignored) {
        }

        //追踪视频暂停
        TrackManager.getInstance().track(new TrackEvent(componentContext, "video_pause")
                .addExtra("watch_duration", watchDuration));

        ComponentExecutor componentExecutor = eventExecutor;
        if (componentExecutor != null) {
            ComponentResult result = new ComponentResult();
            result.action = "video_event";
            result.params.put("config", config);
            result.params.put("video_event", VideoEventType.pause);
            componentExecutor.execute(result);
        }

        if (videoView != null && !videoView.completed) {
            ComponentCleaner.setPaused(componentContext, true);
        }
    }

    /**
     * The first play, with paused false, measures the duration and tracks video_start. A play
     * after a pause instead tracks video_resume and clears the paused mark. Both cases then send a
     * start video_event.
     */
    public final void handleVideoPlay() {
        playStartTime = SystemClock.elapsedRealtime();

        try {
            VideoLifecycleCallbacks callback = lifecycleCallbacks;
            if (callback != null) {
                callback.onVideoPlay();
            }
        } catch (Exception ignored) {
        }

        VideoContainer container = this.container;
        if (container != null) {
            ComponentCleaner.bindAdView(componentContext, container.getAdView());
        }

        if (!paused) {
            long mDurationMs = videoView != null ? videoView.getDuration() : 0;
            // Rounds up to whole seconds. Example: 30001 ms gives 31, and a missing view gives 0.
            // The reward countdown is reset only when this value differs from the stored length
            // and the ad's reward time is 0 or less or longer than the video.
            final int videoDurationSec = (int) Math.ceil(mDurationMs / 1000.0);
            if (videoDurationSec != this.videoDurationSec) {
                this.videoDurationSec = videoDurationSec;
                if (adResponse != null && (adResponse.getRewardTime() <= 0 || adResponse.getRewardTime() > videoDurationSec)) {
                    this.rewardCountdown = videoDurationSec;
                }
            }
            // 调用跟踪回调 (video_start事件)
            TrackManager.getInstance().track(new TrackEvent(componentContext, "video_start")
                    .addExtra("actual_video_duration", mDurationMs)
                    .addParam("is_muted", muted)
                    .addExtra("orientation", adResponse == null ? Configuration.ORIENTATION_PORTRAIT : adResponse.getOrt()));
        }

        if (paused) {
            paused = false;
            TrackManager.getInstance().track(new TrackEvent(componentContext, "video_resume")
                    .addExtra("watch_duration", watchDuration)
                    .addExtra("pause_duration", playStartTime - pauseStartTime));
            ComponentCleaner.setPaused(componentContext, false);

            ComponentExecutor componentExecutor = eventExecutor;
            if (componentExecutor != null) {
                ComponentResult result = new ComponentResult();
                result.action = "video_event";
                result.params.put("config", config);
                result.params.put("video_event", VideoEventType.resume);
                componentExecutor.execute(result);
            }
        }

        ComponentExecutor componentExecutor = eventExecutor;
        if (componentExecutor != null) {
            ComponentResult result = new ComponentResult();
            result.action = "video_event";
            result.params.put("config", config);
            result.params.put("video_event", VideoEventType.start);
            componentExecutor.execute(result);
        }
    }

    /**
     * Asks the executor to release the player and tracks the release. video_disappear_time is
     * wall-clock time, while video_duration is measured from the latest handleVideoPlay and uses
     * playStartTime 0 if play never ran.
     */
    public final void handleVideoRelease() {
        try {
            ComponentExecutor componentExecutor = eventExecutor;
            if (componentExecutor != null) {
                ComponentResult result = new ComponentResult();
                result.action = "release_player";
                result.params.put("config", config);
                componentExecutor.execute(result);
            }

            // 2000146 - 播放器资源回收
            TrackManager.getInstance().track(new TrackEvent(componentContext, "2000146")
                .addParam("video_disappear_time", System.currentTimeMillis())
                .addParam("video_duration", SystemClock.elapsedRealtime() - playStartTime));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] handleVideoRelease Failed: ", e));
        }
    }

    /**
     * Tries the inline install, then sends the close video_event followed by release_player, then
     * tracks close metrics, which also finishes the executor.
     */
    public final void doAdCloseGeneral(String closeType) {
        try {
            tryInlineInstall();

            ComponentExecutor componentExecutor = eventExecutor;
            if (componentExecutor != null) {
                ComponentResult result = new ComponentResult();
                result.action = "video_event";
                result.params.put("config", config);
                result.params.put("video_event", VideoEventType.close);
                componentExecutor.execute(result);

                ComponentExecutor executor = eventExecutor;
                ComponentResult releaseResult = new ComponentResult();
                releaseResult.action = "release_player";
                releaseResult.params.put("config", config);
                executor.execute(releaseResult);
            }

            trackCloseMetrics(closeType);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] doAdCloseGeneral Failed: ", e));
        }
    }

    /**
     * The executor is finished before the close event is tracked, and the close event is tracked
     * even with no executor.
     */
    public final void trackCloseMetrics(final String closeType) {
        try {
            ComponentExecutor componentExecutor = eventExecutor;
            if (componentExecutor != null) {
                componentExecutor.finish();
            }

            TrackManager.getInstance().track(new TrackEvent(componentContext, "close")
                    .addParam("close_type", closeType)
                    .addParam("is_rewarded", rewardGranted)
                    .addExtra("watch_duration", watchDuration)
                    .addExtra("completion_rate", completionRate));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] trackCloseMetrics Failed: ", e));
        }
    }

    /**
     * rewardTracked is set before any work, so an exception (null context, wrong model type,
     * missing settings) still blocks every later attempt. Without a placement id, the event omits
     * the reward id, name and amount.
     */
    public final void trackReward() {
        try {
            if (!rewardTracked) {
                rewardTracked = true;
                AdModel adModel = (AdModel) componentContext.get("default_ad_model");
                String placementId = "";
                AdFormat2 adFormat = null;
                if (adModel != null) {
                    placementId = adModel.getAdUnitId();
                    adFormat = AdFormat2.of(adModel.adFormat);
                }

                // A missing model or an empty unit id sends the reduced event; adFormat is only
                // resolved when a model exists.
                if (TextUtils.isEmpty(placementId)) {
                    TrackManager.getInstance().track(new TrackEvent(componentContext, "reward")
                            .addExtra("watch_duration", watchDuration)
                            .addExtra("reward_time", adResponse.getRewardTime()));
                    return;
                }

                TrackManager.getInstance().track(new TrackEvent(componentContext, "reward")
                        .addExtra("watch_duration", watchDuration)
                        .addExtra("reward_time", adResponse.getRewardTime())
                        .addParam("reward_id", SettingManager.store.getUnitSetting(adFormat, placementId).rewardId)
                        .addParam("reward_name", SettingManager.store.getUnitSetting(adFormat, placementId).rewardName)
                        .addParam("reward_amount", SettingManager.store.getUnitSetting(adFormat, placementId).rewardAmount));
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] trackReward Failed: ", e));
        }
    }

    /**
     * Sends the first frame at most once: it notifies onVideoStart, prepares end-card params for
     * full-video ads, then sends first_frame. It does nothing without an executor.
     */
    public final void onFirstFrame() {
        try {
            if (firstFrameReported || eventExecutor == null) return;

            final VideoLifecycleCallbacks callback = lifecycleCallbacks;
            if (callback != null) callback.onVideoStart();

            // 全屏视频提前准备 EndCard WebView 参数
            if (componentContext != null && adResponse != null && adResponse.isFullVideoType()) {
                // Stored even when buildEndCardParams returns null, replacing any earlier value
                // with null.
                componentContext.put("webViewParams", buildEndCardParams());
                componentContext.put("web_view_load_start_time", SystemClock.elapsedRealtime());
            }

            // 上报 first_frame 事件（首次）
            ComponentExecutor executor = eventExecutor;
            ComponentResult result = new ComponentResult();
            result.action = "first_frame";
            result.params.put("config", config);
            executor.execute(result);
            firstFrameReported = true;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter]  firstFrame Failed: ", e));
        }
    }

    /**
     * 停止视图可见性追踪
     */
    public final void stopViewabilityTracking() {
        // Detaches the listener, removes the scroll listener from the tracked view, and clears the
        // tracker's handler; the tracker object itself stays referenced.
        try {
            VisibilityTracker tracker = viewabilityTracker;
            if (tracker != null) {
                tracker.listener = null;
                View trackedView = tracker.trackedView;
                if (trackedView != null) {
                    tracker.removeScrollListener(trackedView);
                }
                tracker.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignored) {}
    }

    /**
     * duration is the time since the context's loadStartTime. If that key is missing, unboxing the
     * null throws and no event is sent. If the context is null, the duration counts from 0, the
     * start of elapsedRealtime.
     */
    public final void trackVisibleMetrics() {
        try {
            long laTime = componentContext != null ? ((Long) componentContext.get("loadStartTime")).longValue() : 0L;

            SdkSettings settings = SettingsHolder.settings;
            double threshold = settings.getVideoConfig().visibilityThreshold;
            long duration = settings.getVideoConfig().visibilityDuration;
            TrackManager.getInstance().track(new TrackEvent(componentContext, "view_visible")
                    .addParam("duration", SystemClock.elapsedRealtime() - laTime)
                    .addExtra("visibility_threshold", threshold)
                    .addExtra("visibility_duration", duration));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [VideoPlayPresenter] tracVisibleMetrics Failed: ", e));
        }
    }
}
