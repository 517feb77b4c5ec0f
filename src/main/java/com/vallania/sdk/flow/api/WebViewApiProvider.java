/*
 * Keeps one MRAID web page per flow under the context key WEB_VIEW. "getWebView" creates and loads
 * the page on first use from "urlParams" and answers with the page once it has finished loading.
 * "destroyWebView" removes the page from the context and destroys it. getWebView answers the
 * callback itself, so the shared answer at the end of execute is only for the other paths.
 */
package com.vallania.sdk.flow.api;

import android.content.Context;

import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.endcard.BaseEndCardPresenter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.MraidBridge;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

import java.util.Map;

/**
 * The web view of a flow's end card page (a video companion's page). "getWebView" takes the page's
 * params ("urlParams" and "listenerParams", as the video presenter prepares them), loads the page
 * once per flow and answers with its web view when the load has ended; with no page it answers
 * null. "destroyWebView" frees the flow's web view.
 */
public class WebViewApiProvider implements ApiProvider {
    static final String WEB_VIEW = "companion_web_view";

    @Override
    public void execute(String method, Object param, ComponentResult resultMode, FlowContext context, boolean awaitResult, ApiResultCallback resultCallback) {
        try {
            if ("getWebView".equals(method)) {
                getWebView(context, param, resultCallback);
                // Returning here prevents a second, null answer after getWebView has answered or
                // registered its wait.
                return;
            }
            if ("destroyWebView".equals(method)) {
                // The cast assumes only MraidBridge instances are stored under WEB_VIEW; anything
                // else throws and is logged.
                MraidBridge page = (MraidBridge) context.remove(WEB_VIEW);
                if (page != null) {
                    page.destroy();
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "WebView." + method + " failed", e);
        }
        answer(resultCallback, null);
    }

    private static void getWebView(FlowContext context, Object param, ApiResultCallback resultCallback) {
        // A page already in the context is reused as it is, so a new "urlParams" on a later call
        // is ignored.
        MraidBridge page = context.get(WEB_VIEW);
        if (page == null) {
            Map<?, ?> params = param instanceof Map ? (Map<?, ?>) param : null;
            Object url = params == null ? null : params.get("urlParams");
            if (!(url instanceof String)) {
                answer(resultCallback, null);
                return;
            }
            Context owner = context.get("activity");
            // Without an "activity" entry, the application context from AppContextHolder is used
            // to build the page.
            page = new MraidBridge(owner != null ? owner : AppContextHolder.get().getContext(), context.get("show_ad"), true, false);
            if (params.get("listenerParams") instanceof BaseEndCardPresenter) {
                page.setAdWebViewListener((BaseEndCardPresenter) params.get("listenerParams"));
            }
            page.initialize();
            // The page is stored before loading starts, so a second call made during the load
            // reuses it and waits too.
            context.put(WEB_VIEW, page);
            page.loadUrl((String) url);
        }
        if (page.isLoadFinished()) {
            answer(resultCallback, page);
            return;
        }
        MraidBridge loading = page;
        Runnable before = page.loadEndListener;
        // Each waiting caller wraps the listener already set, so all waiters are answered in one
        // run. The newest waiter runs last, and the chain is cleared before running so it fires
        // only once.
        page.loadEndListener = () -> {
            loading.loadEndListener = null;
            if (before != null) {
                before.run();
            }
            answer(resultCallback, loading);
        };
    }

    private static void answer(ApiResultCallback resultCallback, Object result) {
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }
}
