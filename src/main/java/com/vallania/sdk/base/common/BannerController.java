/*
 * Drives one banner unit. load fills a FlowContext and runs the "load" flow, and on success wraps
 * the ad in a session queued in insertion order. show takes a session out of the queue and runs
 * "banner_show" with that session's own context, the shared banner view and an event handler.
 * Results then go back to the app's AdCallback: clicks, closes, the impression once the view is
 * seen, and errors from both the flow result and custom flow events.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.view.View;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.components.banner.VisibilityTrackingView;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.mobileads.adflow.AdModel;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A banner ad unit of the app. load runs the "load" scene and queues the loaded ad as a session;
 * show runs the "banner_show" scene for the next session into the banner view, which the app puts
 * in its layout. The impression is tracked when the view is seen.
 */
public class BannerController {
    public final String unitId;
    public final AdCallback callback;
    public final VisibilityTrackingView view;
    /**
     * The banner queue is shared between load and show; the no-argument show takes its first,
     * oldest session.
     */
    public final SessionQueue queue = new SessionQueue(AdFormat2.BANNER.value);
    private final AdModel model;

    public BannerController(Context context, String unitId, AdCallback callback) {
        this.unitId = unitId;
        this.callback = callback;
        this.view = new VisibilityTrackingView(context);
        this.model = new AdModel(unitId, AdFormat2.BANNER.value);
    }

    public View getView() {
        return view;
    }

    public void load() {
        // A new context per load, so parallel loads do not overwrite each other's model, session
        // id or start time.
        FlowContext context = new FlowContext();
        context.put("default_ad_model", model);
        context.put("adSessionId", UUID.randomUUID().toString());
        // Elapsed realtime keeps counting through sleep and ignores wall-clock changes, so it is
        // suitable for measuring load duration.
        context.put("loadStartTime", android.os.SystemClock.elapsedRealtime());
        FlowEngine.getInstance().run("load", context, new Callback() {
            @Override
            public void onSuccess() {
                AdResponse cached = context.get("cached_ad_response");
                // A cached ad found by the flow wins over a freshly requested one.
                AdResponse ad = cached != null ? cached : context.get("adResponse");
                BannerAdHolder session = queue.createSession(ad, "load");
                // The model goes into the session's own context as well, because show runs on that
                // context, not on the load context.
                session.flow.context.put("default_ad_model", model);
                queue.add(session);
                callback.onAdLoaded();
            }

            @Override
            public void onError(ComponentError error) {
                callback.onAdLoadFailed(error);
            }
        });
    }

    /** Shows the oldest loaded session. */
    public void show() {
        ArrayList<BannerAdHolder> sessions = queue.snapshot();
        show(sessions.isEmpty() ? null : sessions.get(0));
    }

    public void show(BannerAdHolder session) {
        if (session == null) {
            // With no session, the app gets a show failure built from
            // ComponentError.create(30101), and no flow runs.
            onShowError(null, ComponentError.create(30101));
            return;
        }
        // Leaving the queue before the flow runs means the same session cannot be shown twice.
        queue.remove(session);
        FlowContext context = session.flow.context;
        context.put("show_ad", session.adResponse);
        // A content view that a component already placed in the context is kept; only when there
        // is none does the shared banner view fill in.
        if (!context.containsKey("banner_content_view")) {
            context.put("banner_content_view", view);
        }
        // Replaces any earlier listener, so only the most recently shown session tracks an
        // impression and reports onAdShown when the view becomes visible.
        view.onBecameVisibleListener = () -> {
            TrackingApiProvider.invokeTrackingMethod(context, "trackAdImpression");
            callback.onAdShown();
        };
        // Flow components can also report a show failure as a custom event rather than through
        // onError; both paths end in onShowError.
        context.eventHandler = event -> {
            if ("show_error".equals(event.get("custom_event"))) {
                onShowError(context, (ComponentError) event.get("custom_params"));
            }
        };
        FlowEngine.getInstance().run("banner_show", context, new Callback() {
            @Override
            public void onError(ComponentError error) {
                onShowError(context, error);
            }

            @Override
            public void onResult(ComponentResult command) {
                if ("ad_click".equals(command.action)) {
                    callback.onAdClicked();
                } else if ("ad_close".equals(command.action)) {
                    // The view is cleared before the app hears of the close, so the app may reuse
                    // or remove the now-empty view.
                    view.removeAllViews();
                    callback.onAdClosed();
                }
            }
        });
    }

    /**
     * The context is not used here; the error goes straight to the app callback and may be null if
     * the caller passes null.
     */
    public void onShowError(FlowContext context, ComponentError error) {
        callback.onAdShowFailed(error);
    }

    /** Flow ends that the controller does not need default to nothing. */
    abstract static class Callback implements IComponent.ComponentCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(ComponentError error) {
        }

        @Override
        public void onResult(ComponentResult result) {
        }
    }
}
