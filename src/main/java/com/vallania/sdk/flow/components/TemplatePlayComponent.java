/*
 * Runs the template_play scene step. start reads the activity, broadcast id and ad response from
 * the FlowContext, builds a FullscreenVideoContainer and hands them to a VideoPlayPresenter, whose
 * startPlay drives playback. Failures in start are mapped to error codes, reported, and end the ad
 * activity. Afterwards onBackPressed reads and drives the presenter's state directly to close the
 * ad once its countdown has finished.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.VideoEventType;
import com.vallania.sdk.flow.components.helper.ActivityFinishHelper;
import com.vallania.sdk.flow.components.video.FullscreenVideoContainer;
import com.vallania.sdk.flow.components.video.VideoPlayPresenter;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.track.ComponentTracker;

import org.json.JSONObject;

/**
 * TemplatePlayComponent - shows a fullscreen template video ad through a VideoPlayPresenter (MVP).
 */
@SceneComponent("template_play")
public class TemplatePlayComponent extends BaseViewComponent {
    
    /**
     * Assigned before its null check, so the failure path in start sees the same value when
     * deciding whether to finish it.
     */
    public AdActivity activity;
    /**
     * Null until start builds it; onBackPressed checks it first.
     */
    public VideoPlayPresenter presenter;

    @Override
    public final void start(final FlowContext context, ComponentExecutor componentExecutor, JSONObject sceneParams) {
        try {
            // A null context skips error reporting: the missing context is tracked by name, the ad
            // activity is closed and start returns.
            if (context == null) {
                ComponentTracker.reportMissingContext("TemplatePlayComponent");
                ActivityFinishHelper.closeAdActivity();
                VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [ShowAdComponent] component context is null, return!");
                return;
            }

            VallaniaLog.logDuration(55);
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [TemplatePlayComponent] start (Refactored with MVP)");
            this.sceneParams = sceneParams;
            
            // 1. Extract Dependencies
            activity = (AdActivity) context.get("activity");
            if (activity == null) {
                throw new Exception("AdActivity not found or already destroyed");
            }
            // Read after the activity check, so a missing activity reports 30105. A missing
            // broadcast_id makes the unboxing throw NullPointerException, which is reported as
            // 30102.
            long broadcastId = (Long) context.get("broadcast_id");
            // Set before the ad response check, so the link holds even when start then fails.
            activity.component = this;
            
            AdResponse adResponse = (AdResponse) context.get("show_ad");
            if (adResponse == null) {
                throw new Exception("adResponse is null");
            }

            // 2. Initialize View (Container)
            FullscreenVideoContainer view = new FullscreenVideoContainer(activity);

            // 3. Initialize Presenter
            presenter = new VideoPlayPresenter(view, context, adResponse, componentExecutor, sceneParams, broadcastId);

            // 4. Start Logic
            VallaniaLog.logDuration(56);
            // presenter is stored before startPlay runs, so a throw here leaves the field set and
            // onBackPressed may still act on it.
            presenter.startPlay();

            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [TemplatePlayComponent] Initialized successfully with MVP architecture");

        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to play template", e);
            try {
                String errMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                // The switch relies on the exact exception messages above: 30106 for the ad
                // response, 30105 for the activity, 30102 otherwise. An exception with no message
                // is reported as 30102 using its class name.
                if (errMsg != null) {
                    int errCode;
                    switch (errMsg) {
                        case "adResponse is null":
                            errCode = 30106;
                            break;
                        case "AdActivity not found or already destroyed":
                            errCode = 30105;
                            break;
                        default:
                            errCode = 30102;
                            break;
                    }
                    ErrorReporter.reportError(context, errCode, errMsg);

                    // Finishes the held activity unless it is missing or already finishing;
                    // otherwise it closes through ActivityFinishHelper.
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    } else {
                        ActivityFinishHelper.closeAdActivity();
                    }
                }
            } catch (Exception inner) {
                ComponentTracker.trackShowFailed(context, inner.getMessage());
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (presenter != null) {
            try {
                // Before the countdown finishes, a back press returns false and changes nothing; a
                // throw anywhere below also ends in false.
                if (presenter.countdownFinished) {
                    presenter.stopPlayback();
                    // Removing every pending callback and message on the main handler keeps queued
                    // work from running once the ad starts closing.
                    presenter.mainHandler.removeCallbacksAndMessages(null);
                    if (presenter.componentContext != null) {
                        // The reward flag is written to the context before handleExitConfirm runs
                        // with reason back_press.
                        presenter.componentContext.put("reward_available", Boolean.valueOf(presenter.rewardGranted));
                        presenter.handleExitConfirm("back_press");
                    } else {
                        // Without a context, the executor is told the video closed and then to
                        // release the player, in that order, both carrying the presenter config.
                        // The close then goes through doAdCloseGeneral.
                        if (presenter.eventExecutor != null) {
                            ComponentResult videoEvent = new ComponentResult();
                            videoEvent.action = "video_event";
                            videoEvent.params.put("config", presenter.config);
                            videoEvent.params.put("video_event", VideoEventType.close);
                            presenter.eventExecutor.submit(videoEvent);
                            ComponentResult releasePlayer = new ComponentResult();
                            releasePlayer.action = "release_player";
                            releasePlayer.params.put("config", presenter.config);
                            presenter.eventExecutor.submit(releasePlayer);
                        }
                        presenter.doAdCloseGeneral("back_press");
                    }
                    return true;
                }
            } catch (Exception e) {
                VallaniaLog.log(AdLogEvent.CUSTOM, LogMessages2.build("    >> [VideoPlayPresenter]  handleBackPressed Failed: ", e));
            }
            return false;
        }
        // With no presenter at all, returns true.
        return true;
    }
}
