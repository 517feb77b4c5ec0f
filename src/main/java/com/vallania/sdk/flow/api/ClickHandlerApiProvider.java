/*
 * Handles ad click requests by method name and reports each outcome to the caller as a ClickResult
 * through an ApiResultCallback. execute reads the ad from the FlowContext entry "show_ad", times
 * the request, takes the view context from the component params and picks a handler that finds the
 * click URL. That URL first goes through a special-URL action sequence built from the ad's
 * inline-install, default, deeplink and fallback URLs. When that does not succeed, the ordinary
 * click-through path runs: it resolves redirects, may ask for an inline-install URL for store
 * links, and then runs the configured URL actions on the resolved URL. The FlowContext is shared
 * state across calls: it holds per-source-URL redirect caches, a cached inline-install URL (both
 * with expiry times), "activity_status" and the one-shot "click_with_loading" flag.
 */
package com.vallania.sdk.flow.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.CommonConstants;
import com.vallania.sdk.base.common.InlineRequestCallback;
import com.vallania.sdk.base.common.LogTextUtil;
import com.vallania.sdk.base.common.RedirectListener;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.UrlAction;
import com.vallania.sdk.base.common.UrlActionConfig;
import com.vallania.sdk.base.common.UrlActionHandler;
import com.vallania.sdk.base.common.UrlActionListener;
import com.vallania.sdk.base.common.UrlActionResult;
import com.vallania.sdk.base.common.UrlResolveCallback;
import com.vallania.sdk.base.common.UrlResolver;
import com.vallania.sdk.base.common.exception.UnsupportedBrowserException;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ClickResult;
import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.common.setting.model.config.SettingsConfig;
import com.vallania.sdk.base.common.util.BrowserLauncher;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.InlineInstallRequest;
import com.vallania.sdk.base.network.MaticooRequest;
import com.vallania.sdk.base.network.NetworkResponse;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.Icon;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击事件处理 API
 * 处理视频、EndCard、AdChoices 以及 URL 的点击跳转
 **/
public class ClickHandlerApiProvider implements ApiProvider {

    /**
     * Prefers the companion's click-through URL when it is non-empty and otherwise keeps the
     * video's own. For example, video URL "a" with companion URL "b" gives "b", and video URL "a"
     * with an empty companion URL gives "a". An empty result is reported as a failure; any other
     * result goes through the special-URL path, which can fall back to the ordinary click-through.
     */
    public final void handleEndCardClick(
            FlowContext componentContext,
            Context context,
            AdResponse adResponse,
            final ApiResultCallback apiCallback) {

        // adResponse itself is not null-checked here; execute returns early when "show_ad" is
        // missing, so calls routed from there always have an ad.
        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) {
            ClickResult clickResult = new ClickResult(
                    "", "handleAdEndCardClick, but videoResponse in adResponse is null");
            apiCallback.onResult(clickResult);
            return;
        }

        String clickUrl = videoResponse.getClickThroughUrl();
        Companion companion = videoResponse.getCompanion();
        if (companion != null && !TextUtils.isEmpty(companion.getClickThroughUrl())) {
            //如果companion的点击不为空,则使用companion跳转,否则还是使用videoResponse的点击跳转
            clickUrl = companion.getClickThroughUrl();
        }

        if (TextUtils.isEmpty(clickUrl)) {
            ClickResult clickResult = new ClickResult("", "handleAdEndCardClick, but clickUrl in companion is null");
            apiCallback.onResult(clickResult);
            return;
        }

        handleSpecialUrlClick(componentContext, context, adResponse, clickUrl, apiCallback);
    }

    /**
     * Opens the first icon's click-through URL directly in a native browser. The special-URL path,
     * redirect resolution and inline-install steps are all skipped. Each missing piece (video
     * response, icon array, first icon, URL) ends the call with its own failure ClickResult.
     */
    public static void handleAdChoicesClick(
            AdResponse adResponse,
            final ApiResultCallback apiCallback) {

        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) {
            ClickResult clickResult = new ClickResult(
                    "", "handleAdChoicesClick, but videoResponse in adResponse is null");
            apiCallback.onResult(clickResult);
            return;
        }

        Icon[] icons = videoResponse.getIcon();
        if (icons == null || icons.length == 0) {
            ClickResult clickResult = new ClickResult(
                    "", "handleAdEndCardClick, but icons in videoResponse is null or empty");
            apiCallback.onResult(clickResult);
            return;
        }

        // Only the first icon is used, so a null first entry fails the click even when later icons
        // exist.
        Icon icon = icons[0];
        if (icon == null) {
            ClickResult clickResult = new ClickResult(
                    "", "handleAdEndCardClick, but icon in icons is null");
            apiCallback.onResult(clickResult);
            return;
        }

        String clickUrl = icon.getClickThroughUrl();
        if (TextUtils.isEmpty(clickUrl)) {
            ClickResult clickResult = new ClickResult("", "handleAdVideoClick, but clickUrl in icon is null");
            apiCallback.onResult(clickResult);
            return;
        }

        adResponse.getOrt();
        openInBrowser(clickUrl, apiCallback);
    }

    /**
     * Opens a fixed URL that does not depend on the ad's content. A null adResponse is tolerated
     * here, and any exception is turned into a failure ClickResult carrying that URL.
     */
    public static void handleChoicesClick(
            AdResponse adResponse,
            final ApiResultCallback apiCallback) {
        String clickUrl = "https://www.adchoices-info.example/";
        try {
            // 获取 adResponse 的 ort 字段
            if (adResponse != null) {
                adResponse.getOrt();
            }
            openInBrowser(clickUrl, apiCallback);
        } catch (Exception e) {
            ClickResult clickResult = new ClickResult(clickUrl, e.toString());
            apiCallback.onResult(clickResult);
        }
    }

    /**
     * 直接浏览器打开的点击处理
     */
    public static void openInBrowser(String clickUrl, final ApiResultCallback apiCallback) {
        // Uses the application context from AppContextHolder, not a view context, so this method
        // works without an activity. The unsupported-URL case is raised as
        // UnsupportedBrowserException and caught below, so it ends up as a failure result carrying
        // clickUrl and the exception text.
        try {
            Context context = AppContextHolder.get().getContext();
            if (context == null) {
                ClickResult clickResult = new ClickResult("", "handleClickDirect, context is null, click false");
                apiCallback.onResult(clickResult);
                return;
            }

            Uri uri = Uri.parse(clickUrl);
            String toastMessage = "Unable to load native browser url: " + uri;

            Map handlers = BrowserLauncher.handlers;
            UrlAction urlAction = UrlAction.OPEN_NATIVE_BROWSER;
            // shouldTryHandlingUrl decides whether the native-browser action accepts this URI; a
            // rejected URI never reaches BrowserLauncher.launch.
            if (!urlAction.shouldTryHandlingUrl(uri)) {
                throw new UnsupportedBrowserException("Browser not support " + uri);
            }
            BrowserLauncher.launch(context, new Intent(Intent.ACTION_VIEW, uri), toastMessage);

            String clickActionStr = urlAction.name();
            // The source and final URL are both clickUrl because no redirect resolution happens
            // here, and the status is 0, the same value other paths use when no redirect status
            // was recorded.
            ClickResult clickResult = new ClickResult(clickActionStr, clickUrl, clickUrl, 0);
            apiCallback.onResult(clickResult);
        } catch (Exception e) {
            ClickResult clickResult = new ClickResult(clickUrl, e.toString());
            apiCallback.onResult(clickResult);
        }
    }

    /**
     * 执行特殊链接跳转
     */
    public final void handleSpecialUrlClick(
            FlowContext flowContext,
            Context clickContext,
            final AdResponse adResponse,
            final String originalUrl,
            final ApiResultCallback apiCallback) {

        // Wraps the caller's callback so only a successful result is passed straight
        // through; any other outcome, including "no special url", context missing or an exception,
        // falls back to the ordinary click-through flow with the same original URL.
        final ApiResultCallback resultCallback = new ApiResultCallback() {
            @Override
            public void onResult(Object result) {
                // 特殊链接处理成功则直接返回结果, 否则执行普通点击跳转
                if (result instanceof ClickResult && ((ClickResult) result).success) {
                    apiCallback.onResult(result);
                } else {
                    handleClickThroughUrl(flowContext, clickContext, adResponse, originalUrl, apiCallback);
                }
            }
        };

        // The result for the special attempt always goes through resultCallback, so a setup
        // failure here still leads on to the ordinary click-through with originalUrl.
        try {
            final HashMap<String, Object> clickData = new HashMap<>();

            //配置跳转特殊链接的直接信息, 并判断是否需要处理特殊链接
            boolean needHandleSpecial = configClickSpecialUrl(flowContext, adResponse, clickData);
            if (!needHandleSpecial) {
                // "No special url" is not a final outcome: the wrapper sees a result without
                // success and runs handleClickThroughUrl.
                ClickResult clickResult = new ClickResult("", "click failed, no special url");
                resultCallback.onResult(clickResult);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickSpecialUrl, no special url, return");
                return;
            }
            UrlActionConfig urlActionConfig = new UrlActionConfig();
            urlActionConfig.mode = "default";
            urlActionConfig.params = clickData;
            urlActionConfig.listener = new UrlActionListener() {
                @Override
                public void onSuccess(UrlActionResult successResult) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click special url success, successResult = " + successResult);
                    // Nothing in this method stores the redirect status, so the status stays 0
                    // unless an Integer has been placed under that key in this clickData map.
                    int status = 0;
                    Object redirectStatus = clickData.get("click_url_redirect_status");
                    if (redirectStatus instanceof Integer) {
                        status = (int) redirectStatus;
                    }
                    // Built with the action that succeeded, the original URL as the source and the
                    // handler's final URL. The wrapper passes it to the caller only when its
                    // success flag is set.
                    ClickResult clickResult = new ClickResult(
                            successResult.action.name(),
                            originalUrl,
                            successResult.finalUrl,
                            status);
                    clickResult.resolved = successResult.resolved;
                    resultCallback.onResult(clickResult);
                }

                @Override
                public void onFailure(UrlActionResult failResult) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click special url failed, failResult = " + failResult);
                    // When this result lacks the success flag, the wrapper drops it and starts the
                    // ordinary click-through with the same originalUrl. The resolved value is
                    // copied here, but in that case it does not reach the caller.
                    ClickResult clickResult = new ClickResult(
                            originalUrl,
                            "click special failed, lastFailedUrlAction = " + failResult.action.name());
                    clickResult.resolved = failResult.resolved;
                    resultCallback.onResult(clickResult);
                }
            };

            // 配置跳转策略, 未配置或解析为空时使用默认的特殊链接策略
            String specialSequence = adResponse.getClickSpecialSequence();
            // Uses the ad's special action sequence when it parses to at least one action. A
            // missing sequence, or one that parses to nothing, falls back to
            // UrlAction.SUPPORTED_SPECIAL_URL_ACTIONS.
            List<UrlAction> actions = new ArrayList<>();
            if (!TextUtils.isEmpty(specialSequence)) {
                actions.addAll(UrlAction.parseActions(specialSequence));
            }
            if (actions.isEmpty()) {
                actions.addAll(UrlAction.SUPPORTED_SPECIAL_URL_ACTIONS);
            }
            // Clearing first means the handler runs exactly the chosen list, whatever the new
            // config's action list held before.
            urlActionConfig.actions.clear();
            urlActionConfig.actions.addAll(actions);

            UrlActionHandler urlActionHandler = new UrlActionHandler(urlActionConfig);
            // The view context from the click is preferred and the application context is the
            // fallback. Without either, the attempt ends and the wrapper moves on to the
            // click-through path, which checks contexts again.
            Context context = clickContext;

            if (context == null) {
                Context globalContext = AppContextHolder.get().getContext();
                if (globalContext == null) {
                    String msg = "handleClickSpecialUrl, context is null, click false";
                    ClickResult clickResult = new ClickResult("", msg);
                    resultCallback.onResult(clickResult);
                    return;
                } else {
                    context = globalContext;
                }
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickSpecialUrl, start handle special url");
            // The outcome is reported only through urlActionConfig.listener, which feeds
            // resultCallback; this call returns nothing to check.
            urlActionHandler.handle(context, originalUrl, false);

        } catch (Throwable e) {
            // Catching Throwable, not just Exception, means even an Error during setup or handling
            // leads to the click-through fallback instead of escaping to the caller.
            String msg = ThrowableFormatter.format("handleClickSpecialUrl, Exception = ", e);
            ClickResult clickResult = new ClickResult("", msg);
            resultCallback.onResult(clickResult);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("handleClickSpecialUrl, Exception ", e));
        }
    }

    /**
     * 配置点击跳转链接信息
     */
    public static boolean configClickSpecialUrl(FlowContext flowContext, AdResponse adResponse, HashMap<String, Object> clickData) {
        // Fills clickData and returns whether any ad-supplied special URL exists. The cached
        // inline URL is written first so that the ad's own inline URL, when present, replaces it
        // under the same key. For example, cached "x" and ad inline "y" give clickInlineInstall
        // "y" and true, while cached "x" with no other URLs gives "x" and false. If an exception
        // is thrown partway, the map stays partly filled and the flag collected so far is
        // returned; a null adResponse therefore yields false.
        boolean isInsuredUrl = false;
        try {
            //先使用缓存的 inline 链接
            String inlineUrl = getCachedInlineInstallUrl(flowContext);
            if (!TextUtils.isEmpty(inlineUrl)) {
                clickData.put("clickInlineInstall", inlineUrl);
            }
            //原始的 inline 链接存在时覆盖缓存
            if (adResponse.getVideoResponse() != null
                    && !TextUtils.isEmpty(adResponse.getVideoResponse().getClickInlineInstallUrl())) {
                isInsuredUrl = true;
                clickData.put("clickInlineInstall", adResponse.getVideoResponse().getClickInlineInstallUrl());
            }

            if (!TextUtils.isEmpty(adResponse.getDefaultUrl())) {
                isInsuredUrl = true;
                clickData.put("defaultUrl", adResponse.getDefaultUrl());
            }

            // The bundle id is passed along for the action handler but never makes the special
            // path required.
            if (!TextUtils.isEmpty(adResponse.getBundle())) {
                clickData.put("bundleId", adResponse.getBundle());
            }

            if (!TextUtils.isEmpty(adResponse.getDeeplink())) {
                isInsuredUrl = true;
                clickData.put("clickDeepLinkUrl", adResponse.getDeeplink());
            }

            if (!TextUtils.isEmpty(adResponse.getFallbackUrl())) {
                isInsuredUrl = true;
                clickData.put("clickFallbackUrl", adResponse.getFallbackUrl());
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> [ClickHandlerApiProvider] configClickSpecialUrl failed: ", e));
        }

        return isInsuredUrl;
    }

    /**
     * 执行普通点击跳转
     */
    private void handleClickThroughUrl(
            final FlowContext flowContext,
            final Context clickContext,
            final AdResponse adResponse,
            final String clickUrl,
            final ApiResultCallback apiCallback) {
        // An empty clickUrl fails at once here, and there is no further fallback after this path.
        // The work then happens in two stages: resolve the URL (with an optional inline-install
        // lookup), then run the URL actions on the result.
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickThroughUrl, clickUrl = " + clickUrl);
            if (TextUtils.isEmpty(clickUrl)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickThroughUrl, clickUrl is empty, click false");
                ClickResult clickResult = new ClickResult("", "handleClick, clickUrl is empty, click false");
                apiCallback.onResult(clickResult);
                return;
            }

            // This map is shared with resolveUrl and requestInline, which add
            // "click_url_redirect_status" and "clickInlineInstall" to it before the action handler
            // reads it.
            final HashMap<String, Object> clickData = configClickThroughUrl(adResponse, clickUrl);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickThroughUrl, clickData = " + clickData);
            // 数据获取完 选择一个市场跳转或者浏览器跳转
            final WeakReference<Context> contextRef = new WeakReference<>(clickContext);
            // Weak references stop the pending resolution from keeping the view context or flow
            // context alive. If the flow context has been collected by the time the URL resolves,
            // the click is reported as failed.
            final WeakReference<FlowContext> componentContextRef = new WeakReference<>(flowContext);
            resolveUrlAndCheckInline(flowContext, clickUrl, clickData, new UrlResolveCallback() {
                @Override
                public void onUrlResolved(String resolvedUrl) {
                    FlowContext currentFlowContext = componentContextRef.get();
                    if (currentFlowContext == null) {
                        ClickResult clickResult = new ClickResult("", "handleClick, but context is null");
                        apiCallback.onResult(clickResult);
                        return;
                    }
                    // The stored value is cast to Integer, and any status of 5 or more refuses the
                    // click. For example, 4 proceeds and 5 fails with a message that names the
                    // status.
                    Integer activityStatus = (Integer) currentFlowContext.get("activity_status");
                    if (activityStatus != null && activityStatus >= 5) {
                        String msg = "handleClick, but current activity status " + activityStatus + "  can not handle click";
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, msg);
                        ClickResult clickResult = new ClickResult("", msg);
                        apiCallback.onResult(clickResult);
                        return;
                    }

                    // This may be null when the view context was collected or never given; in that
                    // case the application context is tried below.
                    Context currentContext = contextRef.get();
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickThroughUrl, resolveUrlAndCheckInline, finish ");

                    UrlActionConfig urlActionConfig = new UrlActionConfig();
                    urlActionConfig.mode = "default";
                    urlActionConfig.params = clickData;
                    urlActionConfig.listener = new UrlActionListener() {
                        @Override
                        public void onSuccess(UrlActionResult successResult) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click url click success, successResult = " + successResult);
                            int status = 0;
                            // Holds the HTTP redirect status that resolveUrl's listener stored in
                            // this same map. On a cache hit, or when redirectTimes is 0 or less,
                            // nothing is stored and the status stays 0.
                            Object redirectStatus = clickData.get("click_url_redirect_status");
                            if (redirectStatus instanceof Integer) {
                                status = (int) redirectStatus;
                            }
                            ClickResult clickResult = new ClickResult(
                                    successResult.action.name(),
                                    clickUrl,
                                    successResult.finalUrl,
                                    status);
                            clickResult.resolved = successResult.resolved;
                            apiCallback.onResult(clickResult);
                        }

                        @Override
                        public void onFailure(UrlActionResult failResult) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click url click failed, failResult = " + failResult);
                            ClickResult clickResult = new ClickResult(
                                    clickUrl,
                                    "click failed, lastFailedUrlAction = " + failResult.action.name());
                            clickResult.resolved = failResult.resolved;
                            apiCallback.onResult(clickResult);
                        }
                    };
                    // 配置跳转策略, 未配置或解析为空时使用默认策略
                    List<UrlAction> actions = new ArrayList<>();
                    // "clickAction" comes from the ad's native click sequence in
                    // configClickThroughUrl. When it is absent or parses to nothing,
                    // UrlAction.SUPPORTED_URL_ACTIONS is used. "clickWebViewAction" is only
                    // carried in params.
                    if (clickData.containsKey("clickAction")) {
                        actions.addAll(UrlAction.parseActions((String) clickData.get("clickAction")));
                    }
                    if (actions.isEmpty()) {
                        actions.addAll(UrlAction.SUPPORTED_URL_ACTIONS);
                    }

                    urlActionConfig.actions.clear();
                    urlActionConfig.actions.addAll(actions);

                    UrlActionHandler urlActionHandler = new UrlActionHandler(urlActionConfig);
                    Context context = currentContext;

                    // Same context fallback as the special path, except that here a missing
                    // context ends the click with a failure instead of falling back.
                    if (context == null) {
                        context = AppContextHolder.get().getContext();
                        if (context == null) {
                            ClickResult clickResult = new ClickResult("", "handleClick, context is null, click false");
                            apiCallback.onResult(clickResult);
                            return;
                        }
                    }
                    // The resolved URL, not the original one, is handed to the action handler,
                    // while results still report clickUrl as the source URL.
                    urlActionHandler.handle(context, resolvedUrl, false);
                }
            });

        } catch (Exception e) {
            // Only Exception is caught here, so an Error thrown while setting up the resolution
            // propagates to the caller of this method.
            ClickResult clickResult = new ClickResult("", LogMessages2.format("handleClickThroughUrl, Exception ", e));
            apiCallback.onResult(clickResult);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [ClickHandlerApiProvider] handle failed: ", e));
        }
    }

    /**
     * Builds the parameter map for the ordinary click-through. "clickSrcUrl" is always set first,
     * and optional entries are added only when the ad supplies them. "clickSrcOrt" is stored even
     * when getOrt returns null. The bundle goes under "inline_install_package", the key
     * requestInline reads. An exception leaves the entries added before it and is only logged.
     */
    public static HashMap<String, Object> configClickThroughUrl(AdResponse adResponse, String clickUrl) {
        HashMap<String, Object> clickData = new HashMap<>();
        try {
            clickData.put("clickSrcUrl", clickUrl);

            if (!TextUtils.isEmpty(adResponse.getLandingPageUrl())) {
                clickData.put("landingPageUrl", adResponse.getLandingPageUrl());
            }

            if (!TextUtils.isEmpty(adResponse.getBundle())) {
                clickData.put("inline_install_package", adResponse.getBundle());
            }

            clickData.put("clickSrcOrt", adResponse.getOrt());

            if (!TextUtils.isEmpty(adResponse.getClickNativeSequence())) {
                clickData.put("clickAction", adResponse.getClickNativeSequence());
            }

            if (!TextUtils.isEmpty(adResponse.getClickWebViewSequence())) {
                clickData.put("clickWebViewAction", adResponse.getClickWebViewSequence());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [ClickHandlerApiProvider] configClickThroughUrl failed: ", e));
        }
        return clickData;
    }

    public final void resolveUrlAndCheckInline(final FlowContext componentContext, String srcUrl, final HashMap<String, Object> theClickData, final UrlResolveCallback callback) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.format("resolveUrlAndCheckInline, srcUrl = ", srcUrl));
        final WeakReference<FlowContext> componentContextRef = new WeakReference<>(componentContext);
        resolveUrl(componentContext, srcUrl, theClickData, new UrlResolveCallback() {
            @Override
            public void onUrlResolved(final String resolvedUrl) {
                //如果url 是market,如果支持inline,执行inline查询 否则直接返回
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.format("resolveUrlAndCheckInline, onFinished, resolvedUrl = ", resolvedUrl));
                // If the flow context is gone, the inline lookup is skipped and the resolved URL
                // is passed on unchanged.
                FlowContext flowContext = componentContextRef.get();
                if (flowContext == null) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrlAndCheckInline, onFinished, ComponentContext is null, skip inline");
                    callback.onUrlResolved(resolvedUrl);
                    return;
                }

                boolean isMarket = false;
                if (!TextUtils.isEmpty(resolvedUrl)) {
                    Uri uri = Uri.parse(resolvedUrl);
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    // The prefix checks cover store URLs written without a scheme: in
                    // "play.google.com/store", Uri sees no host, so the host comparison fails but
                    // the string prefix matches.
                    if ("play.google.com".equalsIgnoreCase(host) || "market.android.com".equalsIgnoreCase(host) || "market".equalsIgnoreCase(scheme)
                            || uri.toString().toLowerCase().startsWith("play.google.com/") || uri.toString().toLowerCase().startsWith("market.android.com/")) {
                        isMarket = true;
                    }
                }

                // The inline lookup needs both a store URL and the settings flag
                // inlineInstallEnabled equal to exactly 1; any other value goes straight on.
                if (isMarket && SettingsHolder2.settings.config.inlineInstallEnabled == 1) {
                    //请求
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrlAndCheckInline, onFinished, market, requestInline start");
                    // requestInline calls callback itself on success, while this
                    // InlineRequestCallback handles every failure by continuing with the same
                    // resolved URL, so the click is not blocked by a failed lookup.
                    requestInline(componentContextRef, theClickData, resolvedUrl, callback, new InlineRequestCallback() {
                        @Override
                        public void onInlineRequestFailed() {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrlAndCheckInline, onFinished, market, requestInline onError");
                            if (callback != null) {
                                callback.onUrlResolved(resolvedUrl);
                            }
                        }
                    });
                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrlAndCheckInline, onFinished, not market");
                    callback.onUrlResolved(resolvedUrl);
                }
            }
        });
    }

    /**
     * Looks up the final URL cached for this source URL; both keys are suffixed with srcUrl,
     * matching saveCacheUrl. The cached URL is returned only while its expiry is not before now:
     * with an expiry of 1000 ms, a check at 999 returns it and a check at 1001 does not. A missing
     * flow context, a missing expiry or a wrong stored type (caught as Throwable) all give "".
     */
    private static String getCachedUrl(FlowContext flowContext, String srcUrl) {
        try {
            if (flowContext == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedUrl, context is null");
            } else {
                String URL_KEY = "click_through_final_url";
                String result = (String) flowContext.get(URL_KEY + srcUrl);
                if (TextUtils.isEmpty(result)) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedUrl, no cached url in ComponentContext");
                } else {
                    String EXPIRE_TIME_KEY = "click_through_final_url_expire_time";
                    Long finalTime = (Long) flowContext.get(EXPIRE_TIME_KEY + srcUrl);
                    if (finalTime == null) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedUrl, no cached url expired time in ComponentContext");
                    } else if (finalTime < System.currentTimeMillis()) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedUrl, cached url is expired");
                    } else {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedUrl, cached url is valid");
                        return result;
                    }
                }
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("getCachedUrl, Throwable = ", e));
        }

        return "";
    }

    /**
     * The URL comes from the "clickUrl" component param, with "" meaning absent; an empty URL
     * fails here before any special or click-through handling.
     */
    private void handleUrlClick(
            FlowContext flowContext,
            Context clickContext,
            AdResponse adResponse,
            String originalUrl,
            final ApiResultCallback apiCallback) {

        String clickUrl = "";
        if (!TextUtils.isEmpty(originalUrl)) {
            clickUrl = originalUrl;
        }

        if (TextUtils.isEmpty(clickUrl)) {
            ClickResult clickResult = new ClickResult("", "handleUrlClick, but clickUrl is null");
            apiCallback.onResult(clickResult);
            return;
        }

        handleSpecialUrlClick(flowContext, clickContext, adResponse, clickUrl, apiCallback);
    }

    /**
     * Uses only the video's click-through URL; unlike the end-card click, the companion is not
     * consulted.
     */
    private void handleVideoClick(
            FlowContext flowContext,
            Context clickContext,
            AdResponse adResponse,
            final ApiResultCallback apiCallback) {

        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) {
            ClickResult clickResult = new ClickResult(
                    "", "handleAdVideoClick, but videoResponse in adResponse is null");
            apiCallback.onResult(clickResult);
            return;
        }

        String clickUrl = videoResponse.getClickThroughUrl();
        if (TextUtils.isEmpty(clickUrl)) {
            ClickResult clickResult = new ClickResult("", "handleAdVideoClick, but clickUrl in videoResponse is null");
            apiCallback.onResult(clickResult);
            return;
        }

        handleSpecialUrlClick(flowContext, clickContext, adResponse, clickUrl, apiCallback);
    }

    /**
     * Every handler reports through basicCallback, which measures time from the start of execute.
     * A String result gets the elapsed time appended, a ClickResult has its elapsedTime field set,
     * and any other object passes through unchanged. For example, a start at 1000 ms and a result
     * at 1250 ms gives 250.
     */
    @Override
    public final void execute(String method, Object params, ComponentResult componentResult, FlowContext flowContext, boolean isSync, final ApiResultCallback apiCallback) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.format("handle click start, method = ", method));
        final long beginTime = System.currentTimeMillis();
        ApiResultCallback basicCallback = new ApiResultCallback() {
            @Override
            public void onResult(Object result) {
                long elapsedTime = System.currentTimeMillis() - beginTime;
                String elapsedTimeStr = ", elapsedTime = " + elapsedTime + "ms";
                Object fullResult = result;
                if (result instanceof String) {
                    fullResult = result + elapsedTimeStr;
                } else if (result instanceof ClickResult) {
                    ((ClickResult) result).elapsedTime = elapsedTime;
                }
                apiCallback.onResult(fullResult);
            }
        };
        try {
            // 直接从上下文获取 show_ad 参数
            AdResponse adResponse = (AdResponse) flowContext.get("show_ad");

            // The cast assumes "show_ad" holds an AdResponse; any other type throws
            // ClassCastException, which the catch below turns into a failure result.
            if (adResponse == null) {
                String msg = "handle click method, adResponse is null, methodName = " + method;
                basicCallback.onResult(new ClickResult("", msg));
                return;
            }

            // 特殊处理 choices 点击
            if (TextUtils.equals(method, "handleMaticooChoicesClick")) {
                handleChoicesClick(adResponse, basicCallback);
                return;
            }

            //从参数中取出点击时的 view context
            Context clickContext = null;
            // The view context is taken out of the params once found, so the params map no longer
            // holds the Context after this call.
            if (componentResult != null) {
                HashMap<String, Object> theParams = componentResult.params;
                if (theParams != null) {
                    Object context = theParams.get("view_context");
                    if (context instanceof Context) {
                        clickContext = (Context) context;
                        theParams.remove("view_context");
                    }
                }
            }
            // Must run before dispatch because resolveUrl reads and then removes
            // "click_with_loading" from the flow context.
            handleCustomParams(flowContext, componentResult);

            // 处理不同类型的点击
            switch (method) {
                case "handleUrlClick":
                    handleUrlClick(flowContext, clickContext, adResponse, findStringOriginalUrl(componentResult), basicCallback);
                    break;

                case "handleVideoClick":
                    handleVideoClick(flowContext, clickContext, adResponse, basicCallback);
                    break;

                case "handleEndCardClick":
                    handleEndCardClick(flowContext, clickContext, adResponse, basicCallback);
                    break;

                case "handleAdChoicesClick":
                    handleAdChoicesClick(adResponse, basicCallback);
                    break;

                default:
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "ClickHandlerApiProvider Unknown method: " + method);
                    String msg = "not support method: " + method;
                    ClickResult clickResult = new ClickResult(
                            "", msg);
                    basicCallback.onResult(clickResult);
                    break;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LogTextUtil.format("ClickHandlerApiProvider execute failed: ", method), e);
            ClickResult clickResult = new ClickResult(
                    "", e.toString());
            basicCallback.onResult(clickResult);
        }
    }

    /**
     * Returns the "clickUrl" param when it is a String, and "" when the result, its params or that
     * entry is missing or has another type.
     */
    private String findStringOriginalUrl(ComponentResult componentResult) {
        if (componentResult != null) {
            HashMap<String, Object> params = componentResult.params;
            if (params != null) {
                Object clickUrl = params.get("clickUrl");
                if (clickUrl != null && clickUrl instanceof String) {
                    return (String) clickUrl;
                }
            }
        }
        return "";
    }

    /**
     * Serves a cached final URL when one is valid; otherwise follows redirects with limits taken
     * from settings. The defaults of 10 redirects and a 3000 ms timeout remain whenever the
     * settings config is null or reading it throws, and values assigned before an exception are
     * kept. The resolver's redirect listener records the status in theClickData and forwards the
     * URL, while its second callback only stores the result in the cache.
     */
    private void resolveUrl(final FlowContext componentContext, final String srcUrl, final HashMap<String, Object> theClickData, final UrlResolveCallback callback) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.format("resolveUrl, srcUrl = ", srcUrl));
        //检查是否有缓存的Url
        String cacheUrl = getCachedUrl(componentContext, srcUrl);
        if (!TextUtils.isEmpty(cacheUrl)) {
            callback.onUrlResolved(cacheUrl);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.format("resolveUrl, cacheUrl is not empty, use cache, cacheUrl = ", cacheUrl));
        } else {
            int redirectTimes = 10;
            long timeout = 3000L;

            //检查 Setting 的状态
            try {
                SettingsConfig config = SettingsHolder2.settings.config;
                if (config != null) {
                    redirectTimes = config.redirectTimes;
                    timeout = config.timeout;

                    //点击时带 loading 则使用对应的超时时间
                    Object clickWithLoading = componentContext.get("click_with_loading");
                    if (clickWithLoading instanceof Boolean) {
                        boolean moduleLoading = (boolean) clickWithLoading;
                        if (moduleLoading) {
                            timeout = config.clickWithLoadingTimeout;
                        }
                    }

                    componentContext.remove("click_with_loading");
                }
            } catch (Exception e) {
                // 读取配置失败时使用默认值
            }

            // A redirect limit of 0 or less turns resolution off: srcUrl is used as it is, and no
            // redirect status is recorded.
            if (redirectTimes <= 0) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrl, not Resolved Url, handle directly, redirectTimes <= 0");
                callback.onUrlResolved(srcUrl);
            } else {
                final WeakReference<FlowContext> componentContextRef = new WeakReference<>(componentContext);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.format("resolveUrl, start ", srcUrl));
                UrlResolver.resolve(srcUrl, redirectTimes, timeout,
                        new RedirectListener() {
                            @Override
                            public void onRedirectResolved(int status, String resolvedUrl) {
                                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrl, start Resolved Url, success. status = " + status + "   resolvedUrl = " + resolvedUrl + " status = " + status);
                                theClickData.put("click_url_redirect_status", status);
                                callback.onUrlResolved(resolvedUrl);
                            }
                        },
                        new UrlResolveCallback() {
                            @Override
                            public void onUrlResolved(String resolvedUrl) {
                                saveCacheUrl(componentContextRef.get(), srcUrl, resolvedUrl);
                            }
                        });
            }
        }
    }

    /**
     * Caches the resolved URL for srcUrl with an absolute expiry in milliseconds. For example,
     * urlFrom302ExpireSecond 300 at now 1,000,000 ms gives an expiry of 1,300,000. A setting of 0
     * or less turns caching off, and an empty URL or a missing flow context is skipped.
     */
    private static void saveCacheUrl(FlowContext flowContext, String srcUrl, String url) {

        try {
            if (flowContext == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, context is null");
                return;
            }

            if (TextUtils.isEmpty(url)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, url is null or empty");
                return;
            }

            long urlFrom302ExpireTime = SettingsHolder2.settings.config.urlFrom302ExpireSecond;

            if (urlFrom302ExpireTime <= 0) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, urlFrom302ExpireSecond is less 0, do not cache url");
                return;
            }

            long finalUrlExpireTime = System.currentTimeMillis() + urlFrom302ExpireTime * 1000L;
            String URL_KEY = "click_through_final_url";
            String EXPIRE_TIME_KEY = "click_through_final_url_expire_time";
            flowContext.put(URL_KEY + srcUrl, url);
            flowContext.put(EXPIRE_TIME_KEY + srcUrl, Long.valueOf(finalUrlExpireTime));
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, save success, url = " + url);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("saveCacheUrl, Throwable = ", e));
        }
    }

    /**
     * Copies the click's "click_with_loading" param into the flow context, even when it is null,
     * so that resolveUrl can read it for this click only.
     */
    private void handleCustomParams(FlowContext flowContext, ComponentResult componentResult) {
        try {
            if (componentResult != null) {
                HashMap<String, Object> clickData = componentResult.params;
                if (clickData != null) {
                    flowContext.put("click_with_loading", clickData.get("click_with_loading"));//点击时传递过来的 loading 标记
                }
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "ClickHandlerApiProvider handleCustomParams, e: " + e);
        }
    }

    /**
     * 请求inline的主入口
     */
    private static void requestInline(final WeakReference<FlowContext> componentContextRef, final HashMap<String, Object> clickData,
            final String resolvedUrl, final UrlResolveCallback callback, final InlineRequestCallback inlineCallback) {
        // Sends an inline-install request only when clickData holds a String package (the ad's
        // bundle) and an application context exists; otherwise it reports failure at once. The
        // body carries the target package, this app's package name and the resolved click-through
        // URL.
        Context context = AppContextHolder.get().getContext();
        String targetMarket = "";

        if (clickData.get("inline_install_package") instanceof String) {
            targetMarket = (String) clickData.get("inline_install_package");
        }

        if (!TextUtils.isEmpty(targetMarket) && context != null) {
            final RequestParams requestParams = new RequestParams(CommonConstants.getInlineUrl());
            requestParams.addBody("target_package", targetMarket);
            requestParams.addBody("caller_package", context.getApplicationContext().getPackageName());

            requestParams.addBody("click_through", resolvedUrl);

            InlineInstallRequest inlineInstallRequest = new InlineInstallRequest(context, requestParams, new MaticooRequest.Listener<NetworkResponse>() {
                @Override
                public void onSuccessResponse(NetworkResponse response) {
                    // A response counts as success only with a non-empty URL. That URL is cached
                    // in the flow context for later special-URL clicks and stored in clickData
                    // before the click continues with resolvedUrl.
                    if (response != null && !TextUtils.isEmpty(response.url)) {
                        String inlineUrl = response.url;
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.format("resolveUrlAndCheckInline, onFinished, market, requestInline finished, url = ", inlineUrl));
                        saveCacheInlineInstallUrl(componentContextRef.get(), inlineUrl);
                        clickData.put("clickInlineInstall", inlineUrl);
                        callback.onUrlResolved(resolvedUrl);
                    } else {
                        inlineCallback.onInlineRequestFailed();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (inlineCallback != null) {
                        inlineCallback.onInlineRequestFailed();
                    }
                }
            });
            // The request runs on the settings request queue, so its success and failure callbacks
            // are the only way the click continues from here.
            Networking.getSettingRequestQueue().add(inlineInstallRequest);
        } else {
            inlineCallback.onInlineRequestFailed();
        }
    }

    /**
     * Stores a single inline-install URL per flow context under fixed keys not tied to any source
     * URL, so each new save replaces the previous one. The expiry uses the same
     * urlFrom302ExpireSecond setting as the redirect cache, and 0 or less turns caching off.
     */
    private static void saveCacheInlineInstallUrl(FlowContext flowContext, String url) {
        try {
            if (flowContext == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheInlineInstallUrl, context is null");
            } else if (TextUtils.isEmpty(url)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheInlineInstallUrl, url is null or empty");
            } else {
                long urlFrom302ExpireTime = SettingsHolder2.settings.config.urlFrom302ExpireSecond;
                if (urlFrom302ExpireTime <= 0L) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheInlineInstallUrl, urlFrom302ExpireSecond is less 0, do not cache url");
                } else {
                    long finalUrlExpireTime = System.currentTimeMillis() + urlFrom302ExpireTime * 1000L;
                    flowContext.put("click_inline_install_url", url);
                    flowContext.put("click_inline_install_url_expire_time", Long.valueOf(finalUrlExpireTime));
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheInlineInstallUrl, save success, url = " + url);
                }
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("saveCacheInlineInstallUrl, Throwable = ", e));
        }
    }

    /**
     * Read by configClickSpecialUrl as the starting inline-install URL. The entry is returned only
     * while its expiry is not before now; a missing entry, a missing expiry, an expired entry or
     * any Throwable gives "".
     */
    public static String getCachedInlineInstallUrl(FlowContext flowContext) {
        try {
            if (flowContext == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, context is null");
            } else {
                String INLINE_INSTALL_URL_KEY = "click_inline_install_url";
                String result = (String) flowContext.get(INLINE_INSTALL_URL_KEY);
                if (TextUtils.isEmpty(result)) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, no cached url in ComponentContext");
                } else {
                    String EXPIRE_TIME_KEY = "click_inline_install_url_expire_time";
                    Long finalTime = (Long) flowContext.get(EXPIRE_TIME_KEY);
                    if (finalTime == null) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, no cached url expired time in ComponentContext");
                    } else if (finalTime < System.currentTimeMillis()) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, cached url is expired");
                    } else {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, cached url is valid");
                        return result;
                    }
                }
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("getCachedInlineInstallUrl, Throwable = ", e));
        }

        return "";
    }

}
