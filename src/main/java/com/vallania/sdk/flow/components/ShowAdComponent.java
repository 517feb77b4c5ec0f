/*
 * Starts showing the ad stored in the flow context under "show_ad". Banner and native types
 * navigate straight to their view components. Any other type launches AdActivity with a fresh
 * broadcast id and registers a lifecycle receiver for that id, with this component as its
 * listener. onCreated then finds the activity, stores it and navigates by ad type, and every
 * listener callback writes a status number to the context. Times taken in onStarted and onResumed
 * feed duration events in onStopped and onDestroyed. onDestroyed dispatches the close event and
 * removes the context keys this flow used.
 */
package com.vallania.sdk.flow.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.FlowDispatcher;
import com.vallania.sdk.flow.api.OMSDKApiProvider;
import com.vallania.sdk.flow.components.helper.ActivityFinishHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.ComponentTracker;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;
import com.vallania.sdk.utils.ComponentCleaner;

import org.json.JSONObject;

@SceneComponent("show_scene")
public class ShowAdComponent extends BaseComponent implements AdActivityLifecycleReceiver.Listener {

    public AdResponse adResponse;
    /**
     * Set in execute and checked non-empty there; onCreated, the route methods and
     * trackWebDestroyed branch on it.
     */
    public String adType;
    /**
     * Id of the launched AdActivity. The receiver is built with it, and onCreated uses it to look
     * up the activity in AdActivityRegistry.
     */
    public long broadcastId;
    public ComponentExecutor componentExecutor;
    /**
     * elapsedRealtime at the latest onResumed; onStopped reports the time elapsed since then.
     */
    public long stayStartTime;
    /**
     * elapsedRealtime at onStarted; trackWebDestroyed reports the time since then for interstitial
     * banners.
     */
    public long viewStartTime;


    /**
     * Kept so onDestroyed can unregister it and clear the field.
     */
    public AdActivityLifecycleReceiver lifecycleReceiver;
    public FlowContext componentContext;
    /**
     * Filled in onCreated from the registry, and finished directly on error paths when still
     * alive.
     */
    public Activity activity;

    /**
     * Created lazily once in initOmSdk and reused on later calls.
     */
    public OMSDKApiProvider omSdkProvider;


    /**
     * Early failures (null context, null ad, empty type) are only reported and return without
     * calling onComponentResult. Only the exception path reports a failed result. The fullscreen
     * path reports nothing here and waits for onCreated.
     */
    @Override
    public final void execute(FlowContext componentContext,ComponentExecutor executor,JSONObject componentParams) {
        try {

            this.componentContext = componentContext;
            this.sceneParams = componentParams;
            this.componentExecutor = executor;

            VallaniaLog.logDuration(52);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] start");
            if (this.componentContext == null) {
                ComponentTracker.trackMissingContext("ShowAdComponent");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] componentContext is null, return!");
                return;
            }

            adResponse = (AdResponse) componentContext.get("show_ad");
            if (adResponse == null) {
                ErrorReporter.reportError(componentContext, 30106, "adResponse is null");
                return;
            }

            adType = adResponse.getAdType();
            if(TextUtils.isEmpty(adType)) {
                ErrorReporter.reportError(componentContext, 40005, "adType is invalid");
                return;
            }

            // Example: "banner-video" takes the banner route and "native-image" the native route.
            // "reward" or "interstitial-banner" fall through to the fullscreen activity.
            boolean isBanner = "banner-video".equals(adType) || "banner".equals(adType);
            boolean isNative = "native-video".equals(adType) || "native-image".equals(adType);

            if (isBanner) {
                routeBannerShow();
            } else if (isNative) {
                routeNativeShow();
            } else {
                VallaniaLog.logDuration(53);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] Fullscreen ad, starting Activity");
                launchFullscreenActivity();
            }

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to show ad", e);
            try {
                ErrorReporter.reportComponentError(componentContext, ComponentError.createCustomInternalMsg(30109, "showAdComponent execute failed to show ad errorInfo:" + e.getMessage()));
                // Closes whatever ad activity is showing: the stored one if still alive, otherwise
                // through the helper. If closing throws too, only a show-failure event is tracked.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                } else {
                    ActivityFinishHelper.closeAdActivity();
                }
            } catch (Exception nested) {
                ComponentTracker.trackShowFailed(componentContext, e.getMessage());
            }
            onComponentResult(executor, false, ComponentError.createCustomInternalMsg(30102, "showAdComponent execute failed to show ad errorInfo:" + e.getMessage()), this.componentContext);
        }
    }



    public interface ShowListener { }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {}

    /**
     * A registry entry is used only if its activity is not finishing. A finishing one is removed
     * so later lookups miss it. Before navigating, the activity is stored under "activity" and the
     * OM SDK provider under "om_sdk".
     */
    @Override
    public final void onCreated() {
        try {
            saveActivityStatus(1);
            long bid = this.broadcastId;

            Activity currentActivity = (Activity) AdActivityRegistry.activities.get(bid);
            if(currentActivity != null && currentActivity.isFinishing()) {
                AdActivityRegistry.activities.remove(bid);
                currentActivity = null;
            }

            this.activity = currentActivity;

            if (activity == null) {
                ActivityFinishHelper.closeAdActivity();
                ErrorReporter.reportError(componentContext, 30105, "AdActivity not found or already destroyed!");
                return;
            }

            if (componentContext != null) {
                componentContext.put("activity", activity);
            }

            TrackManager.getInstance().track(new TrackEvent(componentContext, "render_success"));
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] success");

            initOmSdk(this.adResponse);

            // adType was checked non-empty in execute before the activity was launched. Example:
            // "reward" and "interstitial-video" both go to template_play. A type with no case
            // reports success without navigating.
            switch (adType) {
                case "interstitial-video":
                    componentContext.navigate("template_play");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] router--》template_play");
                    break;
                case "reward":
                    componentContext.navigate("template_play");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] router--》template_play");
                    break;
                case "interstitial-banner":
                    componentContext.navigate("template_banner");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] router--》template_banner");
                    break;
                case "banner":
                    componentContext.navigate("banner_view");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] router--》template_play");
                    break;
                case "banner-video":
                    componentContext.navigate("banner_video");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ShowAdComponent] router--》template_play");
                    break;
                default:
                    onComponentResult(componentExecutor, true, null, this.componentContext);
                    break;
            }
        }catch (Exception e) {
            ErrorReporter.reportError(componentContext, 30102, "AdActivity onCreated failed:"+e);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [ShowAdComponent]  onCreated Failed: ", e));
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            } else {
                ActivityFinishHelper.closeAdActivity();
            }
        }
    }

    @Override
    public final void onStarted() {
        viewStartTime = SystemClock.elapsedRealtime();
        saveActivityStatus(2);
    }

    @Override public final void onResumed() {
        stayStartTime = SystemClock.elapsedRealtime();
        saveActivityStatus(3);
    }

    @Override public final void onPaused() {
        saveActivityStatus(4);
    }


    @Override
    public final void onStopped() {
        saveActivityStatus(5);
        // Example: resumed at elapsedRealtime 10000 and stopped at 13500 gives a duration of 3500
        // milliseconds. A later resume restarts the count.
        TrackManager.getInstance().track(new TrackEvent(componentContext, "ad_duration_stay").addParam("duration", (SystemClock.elapsedRealtime() - stayStartTime)));
    }


    /**
     * The close event is dispatched first. The receiver is then unregistered and nulled, so a
     * repeated call skips it. Tracking runs before the context is cleaned and its "activity",
     * "om_sdk" and "view_control" keys are removed.
     */
    @Override
    public final void onDestroyed() {
        try {
            saveActivityStatus(6);
            if (componentContext != null) {
                FlowDispatcher flowDispatcher = componentContext.dispatcher;
                if (flowDispatcher != null) {
                    flowDispatcher.dispatchEvent("onAdClose", null);
                }
            }

            if(this.lifecycleReceiver != null) {
                this.lifecycleReceiver.unregister(this.lifecycleReceiver);
                this.lifecycleReceiver = null;
            }

            trackWebDestroyed(componentContext);

            // Captured once so the cleanup and the key removal act on the same context.
            FlowContext contextRef = componentContext;
            ComponentCleaner.clean(contextRef);

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdActivity] onDestroy");
            if (contextRef != null) {
                contextRef.remove("activity");
                contextRef.remove("om_sdk");

                contextRef.remove("view_control");
            }
        }catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [ShowAdComponent]  onDestroyed Failed: ", e));
        }
    }

    /**
     * Called from execute for the two banner types. Errors are logged and rethrown, so execute's
     * catch reports the failure and closes any activity.
     */
    public final void routeBannerShow() {
        try {

                initOmSdk(adResponse);

                switch (adType) {
                    case "banner":
                        componentContext.navigate("banner_view");
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [ShowAdComponent] router --> banner_view");
                        break;
                    case "banner-video":
                        componentContext.navigate("banner_video");
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [ShowAdComponent] router --> banner_video");
                        break;
                    default:
                        onComponentResult(componentExecutor, true, null, componentContext);
                        break;
                }

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to handle banner show", e);
            throw e;
        }
    }

    /**
     * Same flow as routeBannerShow for the two native types; errors are rethrown to execute.
     */
    public final void routeNativeShow() {
        try {

            initOmSdk(adResponse);

            switch (adType) {
                case "native-video":
                    componentContext.navigate("native_video");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [ShowAdComponent] router --> native_video");
                    break;
                case "native-image":
                    componentContext.navigate("native_image");
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [ShowAdComponent] router --> native_image");
                    break;
                default:
                    onComponentResult(componentExecutor, true, null, componentContext);
                    break;
            }

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to handle native show", e);
            throw e;
        }
    }

    /**
     * Each launch takes a new id from the registry's generator and sends it as the
     * "broadcastIdentifier" extra. The receiver is registered with that id only after
     * startActivity succeeds, so a failed launch leaves no receiver. A null app context is
     * reported, and no activity is launched.
     */
    public final void launchFullscreenActivity() throws Exception {
        try {

            Context context = AppContextHolder.getInstance().getContext();

            if (context == null) {
                ErrorReporter.reportError(componentContext, 40006, "app context is null");
                return;
            }

            broadcastId = AdActivityRegistry.idGenerator.incrementAndGet();
            // Any failure while building or launching the intent is rethrown as a launch failure
            try {
                Intent intent = new Intent(context, AdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("broadcastIdentifier", broadcastId);

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        TrackManager.getInstance().track(new TrackEvent(adResponse, componentContext, "launch_activity_failed"));
                    } catch (Exception trackError) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                                "    >> [TrackHelper]  trackDntStatus Failed: " + trackError);
                    }
                    // This is thrown inside the outer try, so the catch below logs it and wraps it
                    // again. The final message then contains "app launch failed : " twice.
                    throw new Exception("app launch failed : " + e);
                }

                VallaniaLog.logDuration(54);
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "    >> [ShowAdComponent] startActivity Failed: " + e);
                throw new Exception("app launch failed : " + e);
            }

            // The same id is stored in the context so other components can match events to this
            // activity.
            componentContext.put("broadcast_id", broadcastId);
            lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastId, this);
            lifecycleReceiver.register(lifecycleReceiver, context);

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to handle fullscreen show", e);
            throw e;
        }
    }

    /**
     * Status values follow the lifecycle: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6
     * destroyed. Any Throwable is logged here, so a lifecycle callback never fails at this step.
     */
    public final void saveActivityStatus(int status) {
        try {
            if (componentContext != null) {
                componentContext.put("activity_status", status);
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> [ShowAdComponent]  saveActivityStatus Failed: ", e));
        }
    }
    /**
     * The provider is put into the context even without an ad, but "init" is invoked only when an
     * ad is given.
     */
    public final void initOmSdk(AdResponse adResponse) {
        if (omSdkProvider == null) {
            omSdkProvider = new OMSDKApiProvider();
        }
        if (componentContext != null) {
            componentContext.put("om_sdk", omSdkProvider);
        }
        if (adResponse != null) {
            omSdkProvider.invoke("init", adResponse, null, null, false, null);
        }
    }

    /**
     * Web recycle and web stay events are sent only for interstitial banners, labelled "mraid" or
     * "html" from the ad. The closing event with wall-clock milliseconds is sent for every ad
     * type.
     */
    public final void trackWebDestroyed(FlowContext componentContext) {
        // The isEmpty check keeps a null adType from reaching equals.
        if (!TextUtils.isEmpty(adType) && adType.equals("interstitial-banner")) {
            TrackEvent recycleEvent = new TrackEvent(componentContext, "web_recycle_done")
                    .addParam("web_load_type", adResponse.isMraid() ? "mraid" : "html");
            TrackManager.getInstance().track(recycleEvent);
            TrackEvent durationEvent = new TrackEvent(componentContext, "web_duration_stay")
                    .addParam("web_load_type", adResponse.isMraid() ? "mraid" : "html")
                    .addParam("duration", SystemClock.elapsedRealtime() - viewStartTime);
            TrackManager.getInstance().track(durationEvent);
        }

        TrackManager.getInstance().track(new TrackEvent(componentContext, "2000151")
                    .addParam("native_view_destroy_time", System.currentTimeMillis()));
    }

}
