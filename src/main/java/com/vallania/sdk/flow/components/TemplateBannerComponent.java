/*
 * Runs the template_banner scene step. start pulls the activity, broadcast id and ad response from
 * the FlowContext, builds a FullscreenBannerContainer and registers a lifecycle receiver that
 * reports back to this component. It then hands everything to a BannerPresenter, whose start
 * drives the banner. From then on, activity lifecycle callbacks, back presses and configuration
 * changes are forwarded to the presenter and its container. Any failure in start is logged, mapped
 * to an error code, reported through ErrorReporter and ends the ad activity.
 */
package com.vallania.sdk.flow.components;

import android.content.res.Configuration;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.banner.BannerPresenter;
import com.vallania.sdk.flow.components.banner.FullscreenBannerContainer;
import com.vallania.sdk.flow.components.helper.ActivityFinishHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.track.ComponentTracker;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import org.json.JSONObject;

@SceneComponent("template_banner")
public class TemplateBannerComponent extends BaseViewComponent implements AdActivityLifecycleReceiver.Listener {
    
    /**
     * Assigned before the broadcast id and ad response are read, so the failure path in start can
     * still finish this activity when a later step throws.
     */
    public AdActivity activity;
    /**
     * Null until start builds it and again after onActivityDestroyed releases it; every callback
     * below checks it before use.
     */
    public BannerPresenter presenter;

    @Override
    public final void onActivityPaused() {
        // Only the container is paused; with no presenter or container the call does nothing.
        if (presenter != null) {
            if (presenter.container != null) presenter.container.onPause2();
        }
    }

    @Override
    public final void onActivityCreated() {
        
    }

    @Override
    public final void onActivityDestroyed() {
        try {
            if (presenter != null) {
                // Released once and then cleared, so a second destroy callback only logs.
                presenter.release();
                presenter = null;
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] Component destroyed");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.build("    >> [TemplateBannerComponent] onDestroyed Failed: ", e));
        }
    }

    @Override
    public final void onActivityStarted() {
        
    }

    @Override
    public final void onActivityStopped() {
        
    }

    @Override
    public final void onActivityResumed() {
        if (presenter != null) {
            if (presenter.container != null) presenter.container.onResume();
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (presenter != null) {
            try {
                // A back press is handled only when the presenter allows closing. It records a
                // close event tagged back_press and not rewarded, releases the executor and
                // returns true. Otherwise, or if tracking throws, it returns false.
                if (presenter.closeEnabled) {
                    TrackManager.getInstance().track(new TrackEvent(presenter.context, "close").addParam("close_type", "back_press")
                            .addParam("is_rewarded", Boolean.FALSE));
                    if (presenter.executor != null) {
                        presenter.executor.release();
                    }
                    return true;
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.build("    >> [BannerPresenter] handleBackPressed Failed: ", e));
            }
            return false;
        }
        // With no presenter at all, returns true.
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (presenter != null) {
            try {
                // Acts only on a real orientation change: the container is paused and the new
                // value stored, so repeated events with the same orientation are ignored.
                if (presenter.orientation != newConfig.orientation) {
                    if (presenter.container != null) presenter.container.onPause2();
                    presenter.orientation = newConfig.orientation;
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.build("    >> [BannerPresenter] onConfigurationChanged Failed: ", e));
            }
        }
    }

    @Override
    public final void start(final FlowContext context, final ComponentExecutor componentExecutor, final JSONObject sceneParams) {
        try {
            // A null context cannot be passed to ErrorReporter. The missing context is tracked by
            // component name, the ad activity is closed directly and start returns without
            // entering the catch block.
            if (context == null) {
                ComponentTracker.reportMissingContext("TemplateBannerComponent");
                ActivityFinishHelper.closeAdActivity();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] component context is null, return!");
                return;
            }
            VallaniaLog.logDuration(57);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] start (Refactored with MVP)");
            this.sceneParams = sceneParams;

            AdActivity resolvedActivity = (AdActivity) context.get("activity");
            activity = resolvedActivity;

            // Unboxing throws NullPointerException if broadcast_id is absent. That happens before
            // the activity check, so the failure is reported as 30102 even when the activity is
            // also missing.
            final long broadcastId = (Long) context.get("broadcast_id");

            if (resolvedActivity == null) {
                throw new Exception("AdActivity not found or already destroyed");
            }

            // Set before the ad response check, so the activity points at this component even if
            // start then fails.
            activity.component = this;

            // 1. Prepare data
            AdResponse adResponse = (AdResponse) context.get("show_ad");
            if (adResponse == null) throw new Exception("adResponse is null");

            // 2. Initialize View (Container)
            FullscreenBannerContainer view = new FullscreenBannerContainer(activity, broadcastId);

            // The receiver is created with this component as its listener and registered on the
            // application context; that is how the onActivity callbacks above get called.
            if (view.lifecycleReceiver == null && activity != null) {
                view.lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastId, this);
                view.lifecycleReceiver.register(view.lifecycleReceiver, activity.getApplicationContext());
            }

            // 3. Initialize MVP Presenter
            presenter = new BannerPresenter(view, context, adResponse, componentExecutor, sceneParams);

            // 4. Start logic
            VallaniaLog.logDuration(58);
            // presenter is stored before start runs, so if start throws, the field stays set and
            // onActivityDestroyed can still release it.
            presenter.start();

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] Initialized successfully with MVP architecture");

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to load template banner", e);
            try {
                String errMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                // Error codes are picked by matching the exact messages thrown above: 30106 for
                // the missing ad response, 30105 for the missing activity and 30102 for anything
                // else. Renaming a message changes its code. An exception with no message is
                // reported as 30102 under its class name.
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

                    // Finishes the activity already held unless it is missing or already
                    // finishing; in that case it falls back to closing through
                    // ActivityFinishHelper.
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    } else {
                        ActivityFinishHelper.closeAdActivity();
                    }
                }
            } catch (Exception ex) {
                // If reporting or finishing throws, only a show-failed event is tracked, carrying
                // the second exception's message.
                ComponentTracker.trackShowFailed(context, ex.getMessage());
            }
        }
    }
}
