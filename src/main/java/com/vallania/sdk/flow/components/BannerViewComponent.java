/*
 * Builds the banner ad view during the flow's load phase. It takes the content view and the ad
 * response out of the shared FlowContext, then creates a BannerActionHandler and a BannerPresenter
 * over them. It attaches the handler's root view to the content view and starts the presenter
 * before reporting success to the executor. Any exception is logged and reported through
 * ErrorReporter with code 30102 rather than rethrown, and onSuccess is then not called. destroy
 * releases the presenter, detaches the container, cleans the context and records a destroy event.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.banner.BannerActionHandler;
import com.vallania.sdk.flow.components.banner.BannerPresenter;
import com.vallania.sdk.flow.components.banner.VisibilityTrackingView;
import com.vallania.sdk.flow.components.helper.BannerTrackerHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.ComponentTracker;
import com.vallania.sdk.utils.ComponentCleaner;

import org.json.JSONObject;

@SceneComponent("banner_view")
public class BannerViewComponent extends BannerBaseComponent {
    public BannerPresenter bannerPresenter;
    public JSONObject params;
    public AdResponse adResponse;
    /**
     * Holds the BannerActionHandler whose rootView is added into the banner content view; destroy
     * tears it down.
     */
    public BannerActionHandler bannerContainer;


    @Override
    public final void execute(FlowContext flowContext, ComponentExecutor componentExecutor, JSONObject params) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerViewComponent] Creating banner view for load phase");
            if (flowContext == null) {
                ComponentTracker.trackNullContext("BannerViewComponent");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerViewComponent] context is null, return!");
                return;
            } else {
                // Stored before any other check, so destroy can still clean this context when
                // execute fails at a later step.
                this.bannerContext = flowContext;
            }
            // Any exception from here on skips onSuccess and goes to the catch, so the executor
            // only hears success once the presenter has started.
            if (AppContextHolder.getInstance().getContext() == null) {
                throw new Exception("App context is null");
            }

            Object contentView = this.bannerContext.get("banner_content_view");
            if (!(contentView instanceof VisibilityTrackingView)) {
                throw new Exception("Banner Content View is not VisibilityTrackingView");
            }
            // The content view is taken out of the context once its type is confirmed, so this
            // component consumes it; if the type check fails it stays in the context.
            this.bannerContext.remove("banner_content_view");

            VisibilityTrackingView rootView = (VisibilityTrackingView) contentView;
            // Done before the AdResponse lookup, so the view receives this component even when the
            // lookup below throws.
            rootView.setMaticooTag(this);

            // A value of another type under "show_ad" throws ClassCastException, which the catch
            // reports like the missing case.
            adResponse = (AdResponse) this.bannerContext.get("show_ad");
            if (adResponse == null) {
                throw new Exception("AdResponse not found in context");
            }

            this.params = params;
            bannerContainer = new BannerActionHandler();
            BannerTrackerHelper.trackBannerCreate(adResponse, bannerContext);

            // The presenter shares the same handler, context and executor, and the params stored
            // just above.
            bannerPresenter = new BannerPresenter(bannerContainer, bannerContext, adResponse, componentExecutor, this.params);
            rootView.addView(bannerContainer.rootView);
            if (bannerPresenter != null) {
                bannerPresenter.start();
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerViewComponent] Banner view created successfully");
            componentExecutor.onSuccess();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to execute BannerViewComponent", e);
            if (flowContext != null) {
                // The message carries the exception text, e.g. a missing ad gives
                // "BannerViewComponent failed: AdResponse not found in context".
                ComponentError error = ComponentError.createCustomInternalMsg(30102, "BannerViewComponent failed: " + e.getMessage());
                ErrorReporter.report(flowContext, error);
            }
        }
    }

    @Override
    public final void destroy(String reason) {
        // Each step is null-guarded so destroy works after a partial execute; an exception stops
        // the remaining steps and is only logged.
        try {
            if (this.bannerPresenter != null) {
                this.bannerPresenter.release();

            }
            if (this.bannerContainer != null) {
                this.bannerContainer.destroy();
            }
            if (bannerContext != null) {
                ComponentCleaner.clean(bannerContext);
            }
            // Called whether or not a context was ever set, after the cleanup steps above.
            BannerTrackerHelper.trackBannerDestroy(bannerContext, reason);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BannerViewComponent] trackBannerContainerCreateSuccess Failed: ", e));
        }
    }
}
