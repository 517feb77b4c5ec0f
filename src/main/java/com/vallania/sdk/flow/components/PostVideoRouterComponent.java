/*
 * Decides which end screen follows a finished video ad. When the video response has a companion,
 * it asks the executor for a web view and passes a callback object that holds this component, the
 * context, the companion, the executor and the params. Otherwise, or when a web view did not load,
 * it chooses between the companion's static resource, a supported end card 1 template, an image
 * URL from the JSON body, and end card 2. Both fields are set by execute and read again by
 * routeImageUrl and the route tasks, so execute must run first.
 */
package com.vallania.sdk.flow.components;

import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.UrlUtils;
import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.components.endcard.template.SupportedTemplates;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.track.ComponentTracker;

import org.json.JSONObject;

@SceneComponent("post_video_router")
public class PostVideoRouterComponent extends BaseComponent
{

    public AdResponse adResponse;

    public FlowContext componentContext;

    /**
     * Success is reported right after the web view request or the image routing starts, so the
     * actual navigation happens later. A null context or a missing ad fails with its own error
     * code, and nothing is routed.
     */
    @Override
    public final void execute(FlowContext componentContext, ComponentExecutor executor, JSONObject componentParams) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [PostVideoRouterComponent] start (Router)");
            this.sceneParams = componentParams;
            if (componentContext == null) {
                onComponentResult(executor, false, ComponentError.createCustomInternalMsg(40008, "ComponentContext is null"), componentContext);
                return;
            }
            else {
                this.componentContext = componentContext;
                AdResponse response = (AdResponse)componentContext.get("show_ad");
                this.adResponse = response;
                if (response == null) {
                    onComponentResult(executor, false, ComponentError.createCustomInternalMsg(30106, "AdResponse is null"), componentContext);
                    return;
                }
                else {
                    VideoResponse vastAd = adResponse.getVideoResponse();
                    // A missing video response is treated like a missing companion, so the ad goes
                    // straight to image routing.
                    Companion companion = vastAd == null ? null : vastAd.getCompanion();
                    if (companion != null) {
                        ComponentResult startWebResult = new ComponentResult();
                        startWebResult.action = "get_web_view";
                        // destroyWebView sends the same params under the same "config" key.
                        startWebResult.params.put("config", componentParams);
                        startWebResult.callback = new RouterCallback(this, componentContext, companion,
                                executor, componentParams);
                        executor.onResult(startWebResult);
                    } 
					else {

						routeImageUrl();

                    }
                    onComponentResult(executor, true, null, componentContext);
                    return;
                }
            }
        }
        catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to route endcard", e);
            // Any web view requested during this call is torn down before the failure is reported.
            // destroyWebView only logs its own errors, so they cannot replace the original
            // exception.
            destroyWebView(executor, componentParams);
            onComponentResult(executor, false, ComponentError.createCustomInternalMsg(30102, "Failed to route endcard " + e.getMessage()), componentContext);
            return;
        }
    }

    /**
     * If none of the three sources is usable, it navigates to end card 2 at once on the calling
     * thread. Otherwise the cache checks and the final choice go to a background task. Example:
     * with no companion, no template data and a supported "image_url", only hasImageUrl is true,
     * so the task ends on endcard1_display if the image caches, and on endcard2_display if not.
     */
    public final void routeImageUrl() {
        try {
            FlowContext ctx = this.componentContext;
            if (ctx != null) {
                AdResponse localResponse = this.adResponse;
                if (localResponse != null) {
                    VideoResponse vastAd = localResponse.getVideoResponse();
                    Companion companion = vastAd == null ? null : vastAd.getCompanion();
                    // A null companion or a null static resource becomes the empty string, which
                    // hasStaticRes treats as absent.
                    String scParam = companion != null && companion.getStaticResource() != null ? companion.getStaticResource() : "";

                    String imageUrlParam = "";

                    JSONObject jsonBody = localResponse.getJsonBody();
                    if (jsonBody != null && jsonBody.has("image_url")) {
                        imageUrlParam = jsonBody.optString("image_url");
                    }

                    boolean hasStaticRes = !TextUtils.isEmpty(scParam) && !UrlUtils.isUnsupported(scParam);
                    boolean hasImageUrl = !TextUtils.isEmpty(imageUrlParam) && !UrlUtils.isUnsupported(imageUrlParam);
                    boolean hasEndcard1 = false;

                    // End card 1 counts only when template data exists and its id is in the
                    // supported set.
                    if (localResponse.getTemplateData() != null) {
                        int endcard1Id = localResponse.getEndcard1Id();

                        hasEndcard1 = SupportedTemplates.supportedIds.contains(endcard1Id);

                    }

                    if (!hasStaticRes && !hasEndcard1 && !hasImageUrl) {
                        ctx.navigate("endcard2_display");
                        return;
                    }

                    // Resource checks run in the background; routing is posted back to the main thread
                    AsyncExecutor.submit(new PostVideoRouterComponentRouteTask(this, hasStaticRes, scParam, hasEndcard1,
                            hasImageUrl, imageUrlParam), "PostVideoRouterComponent");
                }
            }
        }
        catch (Exception e) {
            // Errors are only logged, so a failure here leaves the flow without navigation from
            // this component.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LogMessages2.concat("[PostVideoRouterComponent] imageUrlRouter failed :", e));
        }
    }

    /**
     * A loaded AdViewWrapper sets companion_type 1 and navigates to vast_companion. Any other
     * result falls back to routeImageUrl. A wrapper that did not load is destroyed first. A result
     * that is not an AdViewWrapper skips the destroy step.
     */
    public final void onWebViewResult(FlowContext componentContext, Companion companion, IComponent.ComponentCallback executor, JSONObject componentParams, String requestId, Object result) {
        try {
            if (result instanceof AdViewWrapper) {
                AdViewWrapper adViewWrapper = (AdViewWrapper) result;
                if (adViewWrapper.isLoaded()) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [PostVideoRouterComponent] Routing to VastCompanionComponent (WebView)");
                    if (componentContext != null) {
                        componentContext.put("companion_type", Integer.valueOf(1));
                        componentContext.navigate("vast_companion");
                    }
                    // Returning here keeps the loaded web view for the companion screen and skips
                    // the fallback.
                    return;
                }
                if (!adViewWrapper.isLoadFinished()) {
                    // Only a load that never finished is tracked as a timeout. A finished but
                    // unloaded view is destroyed without this event.
                    ComponentTracker.trackCompanionError(companion, "time out", ((Long)componentContext.get("web_view_load_start_time")).longValue(), this.componentContext);
                }
                destroyWebView(executor, componentParams);
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [PostVideoRouterComponent] Routing to EndCard1DisplayComponent (Native View)");
            
            routeImageUrl();
            
        }
        catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LogMessages2.concat("[PostVideoRouterComponent] resultCallback failed :", e));
        }
    }

    // 销毁 WebView 实例
    public static void destroyWebView(IComponent.ComponentCallback executor, JSONObject componentParams) {
        // Does nothing without an executor or params, and logs instead of throwing, so error paths
        // can call it.
        if (executor == null || componentParams == null) {
            return;
        }
        try {
            ComponentResult destroyResult = new ComponentResult();
            destroyResult.action = "destroy_web_view";
            destroyResult.params.put("config", componentParams);
            executor.onResult(destroyResult);
        }
        catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LogMessages2.concat("[PostVideoRouterComponent] destroyWebView failed :", e));
        }
    }

}
