/*
 * Turns one end-card click into four independent side effects, each in its own try block so that a
 * failure in one does not stop the later ones. First it hands the presenter's flow executor a
 * ComponentResult carrying the view context, the loading flag, the config, a ClickResultCallback
 * and any click URL. Then it tracks a "click_start" event with the ad response's URLs, dispatches
 * "adClick" through the context, and tracks an end-card click event with timing metrics. The
 * ClickResultCallback is built with presenter.lastTimestamp as it stands before the click_start
 * step below overwrites that shared field with the current time.
 */
package com.vallania.sdk.flow.components.endcard;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.ClickCallback;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * Holds the presenter, the executor action name and an optional click URL, all fixed at
 * construction and read again on each onResult call.
 */
public final class ClickTracker implements ClickCallback {
    public final EndCardPresenter presenter;
    public final String eventName;
    public final String clickUrl;

    public ClickTracker(EndCardPresenter presenter, String eventName, String clickUrl) {
        this.presenter = presenter;
        this.eventName = eventName;
        this.clickUrl = clickUrl;
    }

    @Override
    public void onResult(boolean clickWithLoading) {
        EndCardPresenter presenter = this.presenter;
        String event = this.eventName;
        String clickUrl = this.clickUrl;


        // Without a flow executor the action is skipped, but the tracking and dispatch steps below
        // still run.
        if (presenter.flowExecutor != null) {
            try {
                // viewContext is null when the presenter has no container, and that null is still
                // put into the params.
                Activity viewContext = presenter.container != null ? presenter.container.getActivity() : null;
                ComponentResult result = new ComponentResult();
                result.action = event;
                result.params.put("view_context", viewContext);
                result.params.put("click_with_loading", clickWithLoading);
                result.params.put("config", presenter.config);
                result.callback = new ClickResultCallback(presenter.context, presenter.container, presenter.adResponse,
                        presenter.lastTimestamp);
                // A null or empty click URL leaves the "clickUrl" key out rather than storing an
                // empty value.
                if (!TextUtils.isEmpty(clickUrl)) {
                    result.params.put("clickUrl", clickUrl);
                }
                presenter.flowExecutor.execute(result);
            } catch (Exception e) {

            }
        }
        try {
            // Every field starts as an empty string, so with a null adResponse the event carries
            // empty values instead of skipping those params.
            String clickThroughUrl = "";
            String finalUrl = "";
            String defaultUrl = "";
            String bundle = "";
            String landingPageUrl = "";
            String clickNativeSequence = "";
            String clickSpecialSequence = "";
            AdResponse response = presenter.adResponse;
            if (response != null) {
                if (presenter.adResponse.getVideoResponse() != null) {
                    clickThroughUrl = presenter.adResponse.getVideoResponse().getClickThroughUrl();
                }
                finalUrl = presenter.adResponse.getFinalUrl();
                defaultUrl = presenter.adResponse.getDefaultUrl();
                bundle = presenter.adResponse.getBundle();
                landingPageUrl = presenter.adResponse.getLandingPageUrl();
                clickNativeSequence = presenter.adResponse.getClickNativeSequence();
                clickSpecialSequence = presenter.adResponse.getClickSpecialSequence();
            }
            // The wall-clock time is both stored on the presenter for later callbacks and sent as
            // the click_start_time metric.
            presenter.lastTimestamp = System.currentTimeMillis();
            // click_position comes from the container type: the web view container gives
            // "click_end_card_webview", EndCardNativeContainer gives "click_end_card_native_1",
            // EndCardNativeContainer2 gives "click_end_card_native_2", and any other type gives an
            // empty string.
            TrackManager.getInstance().track(((((((((new TrackEvent(presenter.context, "click_start").addMetric("click_start_time", presenter.lastTimestamp)).addParam("click_through_url", clickThroughUrl)).addParam("final_url", finalUrl)).addParam("default_url", defaultUrl)).addParam("bundle_id", bundle)).addParam("landing_page_url", landingPageUrl)).addParam("click_native_sequence", clickNativeSequence)).addParam("click_special_sequence", clickSpecialSequence)).addParam("click_position", presenter.container instanceof EndCardWebViewContainer ? "click_end_card_webview" : presenter.container instanceof EndCardNativeContainer ? "click_end_card_native_1" : presenter.container instanceof EndCardNativeContainer2 ? "click_end_card_native_2" : ""));
        } catch (Exception exception) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.concat("    >> [EndCardPresenter] trackClickStart Failed: ", exception));
        }

        if (presenter.context != null) {
            try {
                presenter.context.dispatcher.dispatchEvent("adClick", null);
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        LogMessages2.concat("    >> [EndCardPresenter] Failed send ad click: ", e));
            }
        }

        try {
            TrackEvent clickEvent = new TrackEvent(presenter.context, "endcard_click");
            // The timing metrics are added only when the container has an ad view. Duration uses
            // elapsedRealtime, so lastShowTime must come from the same clock; for example, shown
            // at 10000 and clicked at 13500 gives 3500 ms.
            if (presenter.container.getAdView() != null) {
                clickEvent.addMetric("web_load_type", AdResponse.getMraidType(presenter.mraidType)).addParam("endcard_webview_type", presenter.endCardType)
                        .addMetric("duration", SystemClock.elapsedRealtime() - presenter.lastShowTime);
            }


            TrackManager.getInstance().track(clickEvent);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.concat("    >> [EndCardPresenter] handleClick Failed: ", e));
        }
    }
}
