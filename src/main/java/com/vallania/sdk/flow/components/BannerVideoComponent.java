/*
 * Builds a video banner during the load phase. It takes the banner content view and the ad
 * response from the flow context, creates a video container and player, attaches the container's
 * root view, starts playback, then signals success to the executor. Failures are logged and go to
 * ErrorReporter with code 30102 rather than to the executor. destroy releases the player, the
 * container and the context's resources in that order, then tracks the destroy.
 */
package com.vallania.sdk.flow.components;

import android.content.Context;
import android.view.View;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.banner.VisibilityTrackingView;
import com.vallania.sdk.flow.components.helper.BannerTrackerHelper;
import com.vallania.sdk.flow.components.video.BannerVideoContainer;
import com.vallania.sdk.flow.components.video.VideoPlayPresenter;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.ComponentTracker;
import com.vallania.sdk.utils.ComponentCleaner;

import org.json.JSONObject;

/**
 * Banner Video Component
 * 负责在 load 阶段创建并展示 video banner
 * 继承自 BannerBaseComponent，专门用于 load 阶段
 */
@SceneComponent("banner_video")
public class BannerVideoComponent extends BannerBaseComponent {

    /**
     * Kept, with the player and response, so destroy can release them later.
     */
    public BannerVideoContainer videoContainer;
    public VideoPlayPresenter videoPlayer;
    public AdResponse adResponse;

    @Override
    public final void execute(FlowContext context,
                           ComponentExecutor demandExecutor, JSONObject params) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerVideoComponent] Creating video banner for load phase");

            // 1. 从 Context 中获取必要参数
            if (context == null) {
                // A null context is only tracked and logged, and no result is reported.
                ComponentTracker.trackNullContext("BannerVideoComponent");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "    >> [BannerVideoComponent] context is null, return!");
                return;
            }
            this.bannerContext = context;

            // 2. 获取 ApplicationContext
            Context appContext = AppContextHolder.getInstance().getContext();
            // Exceptions thrown from here on all reach the single catch, which reports them
            // against the context.
            if (appContext == null) {
                throw new Exception("App context is null");
            }

            // 3. 从 Context 中获取 banner_content_view (Banner 内容容器)
            Object contentViewObj = context.get("banner_content_view");
            // The view must be a VisibilityTrackingView. It is removed from the context only after
            // this check, so it is taken once, and is then tagged with this component.
            if (!(contentViewObj instanceof VisibilityTrackingView)) {
                throw new Exception("Banner Content View is not VisibilityTrackingView");
            }
            context.remove("banner_content_view");

            VisibilityTrackingView bannerContent = (VisibilityTrackingView) contentViewObj;
            bannerContent.setMaticooTag(this);

            // 4. 获取 AdResponse
            adResponse = context.get("show_ad");
            // The ad to show is read from the show_ad key, not the adResponse key the download
            // step uses.
            if (adResponse == null) {
                throw new Exception("AdResponse not found in context");
            }

            // 5. 创建独立的 BannerVideoContainer
            videoContainer = new BannerVideoContainer();
            // Creation is tracked before the player exists, so it is recorded even if a later
            // setup step fails.
            BannerTrackerHelper.trackBannerCreate(adResponse, context);

            // 6. 创建并启动视频播放器
            videoPlayer = new VideoPlayPresenter(
                    videoContainer, bannerContext, adResponse,
                    demandExecutor, params, 0L
            );

            // 7. 将视频播放器的根 View 添加到 bannerContent
            View videoRootView = videoContainer.rootView;
            // The container's root view goes into the banner before playback starts.
            bannerContent.addView(videoRootView);

            // 8. 启动视频播放
            if (videoPlayer != null) {
                videoPlayer.startPlay();
            }

            // 9. 通知组件执行完成
            demandExecutor.onSuccess();

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerVideoComponent] Video banner view created successfully");

        } catch (final Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    "Failed to execute BannerVideoComponent", e);
            if (context != null) {
                ErrorReporter.report(context,
                        ComponentError.createCustomInternalMsg(30102,
                                "BannerVideoComponent failed: " + e.getMessage()));
            }
        }
    }

    /**
     * 销毁 Component
     */
    @Override
    public final void destroy(String msg) {
        // One try covers every step, so an exception in one skips the rest, including the
        // tracking.
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerVideoComponent] destroy");

            if (videoPlayer != null) {
                videoPlayer.destroy();
            }

            if (videoContainer != null) {
                videoContainer.destroy();
            }

            // 清理 Context 相关资源
            if (bannerContext != null) {
                ComponentCleaner.clean(bannerContext);
            }

            // Tracked even when bannerContext is null, with that null passed through.
            BannerTrackerHelper.trackBannerDestroy(bannerContext, msg);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.concat("    >> [BannerVideoComponent] destroy Failed: ", e));
        }
    }
}
