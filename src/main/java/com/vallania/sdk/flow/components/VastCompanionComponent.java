/*
 * Runs the vast_companion scene step, which shows an end card either as a native view or in a
 * WebView. start reads the activity, broadcast id, ad response and companion type from the
 * FlowContext and registers a lifecycle receiver pointing back here. It then either loads a native
 * end card at once, or asks the executor for a WebView and finishes loading in resultCallback.
 * Every failure funnels into handleError, which reports code 30102 through onComponentResult. The
 * activity callbacks pause and resume the ad view, dismiss disclaimer popups and tear down the
 * presenter, receiver and container.
 */
package com.vallania.sdk.flow.components;

import android.content.res.Configuration;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent;
import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.components.endcard.EndCardNativeContainer;
import com.vallania.sdk.flow.components.endcard.EndCardPresenter;
import com.vallania.sdk.flow.components.endcard.EndCardWebViewContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;

import org.json.JSONObject;

@SceneComponent("vast_companion")
public class VastCompanionComponent extends BaseViewComponent implements AdActivityLifecycleReceiver.Listener {

    public AdActivity activity;
    /**
     * Holds either an EndCardNativeContainer or an EndCardWebViewContainer, chosen by
     * companion_type in start.
     */
    public BaseFullscreenContainer container;
    /**
     * Registered in start and unregistered in onActivityDestroyed.
     */
    public AdActivityLifecycleReceiver lifecycleReceiver;
    public EndCardPresenter endCardPresenter;
    /**
     * Stored in start and read by handleError; it is not set when start receives a null context.
     */
    public FlowContext context;

    /**
     * Every error here gets code 30102, whatever its message. The destroy_web_view event is sent
     * only once a presenter exists and scene params are set, so failures before the presenter is
     * built skip it. Any exception while reporting is swallowed.
     */
    public final void handleError(Exception e) {
        try {
            if (endCardPresenter != null && sceneParams != null) {
                if (context != null && context.dispatcher != null) {
                    context.dispatcher.dispatchEvent("destroy_web_view", null);
                }
            }
            VallaniaLog.log(AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to display endcard", e);
            onComponentResult(null, false, ComponentError.createCustomInternalMsg(30102, "Failed to display endcard " + e.getMessage()), context);
        } catch (Exception ignored) {
        }
    }

    /**
     * Receives the executor's answer to get_web_view. Only a ready AdViewWrapper is loaded into
     * the presenter; null, any other type, or a wrapper that is not ready falls through to a
     * WebView not ready error.
     */
    public final void resultCallback(String requestId, Object value) {
        try {
            if (value instanceof AdViewWrapper) {
                AdViewWrapper webView = (AdViewWrapper) value;
                if (webView.isReady()) {
                    try {
                        // A load failure is reported through handleError and the method then
                        // returns, so it is not also reported as not ready.
                        endCardPresenter.loadWebEndCard(webView);

                        VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [VastCompanionComponent] Initialized successfully with MVP architecture");
                    } catch (Exception e) {
                        handleError(e);
                    }
                    return;
                }
            }
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [VastCompanionComponent] Routing to EndCard1DisplayComponent (Native View)");
            handleError(new RuntimeException("VastCompanionComponent: WebView not ready"));
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, LogMessages2.build("    >> [VastCompanionComponent] resultCallback Failed: ", e));
        }
    }

    @Override
    public final void onActivityPaused() {
        if (endCardPresenter != null) {
            // Pauses only the ad view inside the presenter's container; a missing presenter,
            // container or view makes this a no-op.
            if (endCardPresenter.container != null && endCardPresenter.container.getAdView() != null) {
                endCardPresenter.container.getAdView().onPause2();
            }
        }
    }

    @Override
    public final void onActivityCreated() {
        
    }

    @Override
    public final void onActivityDestroyed() {
        VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [VastCompanionComponent] onDestroy");
        try {
            // Teardown order is presenter, receiver, container. Each is nulled after release, so a
            // repeated destroy only logs. A throw at any step skips the remaining steps.
            if (endCardPresenter != null) {
                endCardPresenter.destroy();
                endCardPresenter = null;
            }
            if (lifecycleReceiver != null) {
                lifecycleReceiver.unregister(lifecycleReceiver);
                lifecycleReceiver = null;
            }
            if (container != null) {
                container.destroy();
                container = null;
            }
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [VastCompanionComponent] Component destroyed");
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, LogMessages2.build("    >> [VastCompanionComponent] onDestroyed Failed: ", e));
        }
    }

    @Override
    public final void onActivityStarted() {

    }

    @Override
    public final void onActivityStopped() {
        // Only the disclaimer popup is dismissed; each dismiss is guarded on its own, so a failure
        // there is ignored.
        if (container != null) {
            if (container instanceof EndCardNativeContainer) {
                EndCardNativeContainer ecView = (EndCardNativeContainer) container;
                try {
                    if (ecView.disclaimerPopup != null) {
                        ecView.disclaimerPopup.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
            if (container instanceof EndCardWebViewContainer) {
                EndCardWebViewContainer ewView = (EndCardWebViewContainer) container;
                try {
                    if (ewView.disclaimerPopup != null) {
                        ewView.disclaimerPopup.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onActivityResumed() {
        if (endCardPresenter != null) {
            if (endCardPresenter.container != null && endCardPresenter.container.getAdView() != null) {
                endCardPresenter.container.getAdView().onResume();
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        // With no presenter returns true; otherwise the presenter's answer is returned.
        return endCardPresenter == null || endCardPresenter.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (endCardPresenter != null) {
            try {
                // Acts only on a real orientation change: the ad view is paused and the new value
                // stored, so repeated events with the same orientation do nothing.
                if (endCardPresenter.orientation != newConfig.orientation) {
                    if (endCardPresenter.container != null && endCardPresenter.container.getAdView() != null) {
                        endCardPresenter.container.getAdView().onPause2();
                    }
                    endCardPresenter.orientation = newConfig.orientation;
                }
            } catch (Exception e) {
                VallaniaLog.log(AdLogEvent.CUSTOM, LogMessages2.build("    >> [EndCardPresenter] onConfigurationChanged Failed: ", e));
            }
        }
    }

    @Override
    public final void start(final FlowContext context, final ComponentExecutor componentExecutor, JSONObject sceneParams) {
        try {
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [VastCompanionComponent] start (Refactored with MVP)");

            // A null context is thrown into handleError like any other failure, before
            // this.context is set.
            if (context == null) {
                throw new Exception("ComponentContext is null");
            }
            this.context = context;

            // 1. Prepare data
            activity = (AdActivity) context.get("activity");
            // Unboxing throws NullPointerException if broadcast_id is absent, before the activity
            // check runs.
            long broadcastId = (Long) context.get("broadcast_id");

            if (activity == null) {
                throw new Exception("AdActivity not found or already destroyed");
            }
            activity.component = this;

            AdResponse adResponse = (AdResponse) context.get("show_ad");
            if (adResponse == null) {
                throw new RuntimeException("adResponse is null");
            }

            // Registered before the end card type is chosen, so both branches get lifecycle
            // callbacks; it is released only in onActivityDestroyed.
            lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastId, this);
            lifecycleReceiver.register(lifecycleReceiver, activity.getApplicationContext());

            // 2. Determine Type
            int type = (Integer) context.get("companion_type");

            // Only 2 selects the native end card, and any other value takes the WebView branch. A
            // missing companion_type has already failed the unboxing above and gone to
            // handleError.
            if (type == 2) {
                // Native EndCard
                EndCardNativeContainer view = new EndCardNativeContainer(activity);
                container = view;
                view.adContext = context;
                view.useTemplate = false;
                // API requests from the native view are dispatched through ApiRegistry with this
                // step's flow context.
                view.callback = new BaseFullscreenContainer.ContainerCallback() {
                    @Override
                    public final void requestApi(ApiCallConfig config, ApiResultCallback callback) {
                        ApiRegistry.instance.dispatch(config, context, callback);
                    }
                };
                endCardPresenter = new EndCardPresenter(view, context, adResponse, componentExecutor, sceneParams);
                // The native card loads straight away, with no WebView request.
                endCardPresenter.loadNativeEndCard();
            } else {
                // WebView EndCard
                EndCardWebViewContainer view = new EndCardWebViewContainer(activity);
                container = view;
                // The disclaimer is set up from the ad response before the presenter is created.
                view.setupDisclaimer(adResponse);
                endCardPresenter = new EndCardPresenter(view, context, adResponse, componentExecutor, sceneParams);

                ComponentResult result = new ComponentResult();
                result.action = "get_web_view";
                // The scene params travel as the request's config, and the answer comes back
                // through the callback into resultCallback, where the WebView card is loaded.
                result.params.put("config", sceneParams);
                result.callback = (s, obj) -> resultCallback(s, obj);
                componentExecutor.submit(result);
            }

        } catch (Exception e) {
            handleError(e);
        }
    }
}
