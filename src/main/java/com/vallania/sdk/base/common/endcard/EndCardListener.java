/*
 * Reacts to the end card page of a full-screen video ad. A click on the page is tracked, handled
 * as a click on the ad and reported to the flow's dispatcher as "adClick". The start of a click is
 * tracked on its own, and the listener is usable as soon as it is built.
 */
package com.vallania.sdk.base.common.endcard;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.flow.FlowDispatcher;
import com.vallania.sdk.flow.api.AdClicks;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * The listener of a full-screen video's end card page, prepared with the video: a click on the
 * page goes to the ad (handled and told to the app as "adClick"), the start of one is tracked.
 */
public final class EndCardListener extends BaseEndCardPresenter {
    public final AdResponse adResponse;
    public final FlowContext context;

    public EndCardListener(Companion companion, AdResponse adResponse, FlowContext context) {
        super(companion, adResponse, context);
        this.adResponse = adResponse;
        this.context = context;
        // Marks the presenter ready at construction; nothing else is awaited before clicks are
        // taken.
        this.ready = true;
    }

    @Override
    public void onEndCardClick(String endCardType) {
        // The click is tracked before it is handled, so the event is sent even if handling throws
        // afterwards.
        TrackManager.getInstance().track(new TrackEvent(context, "end_card_click").addExtra("end_card_type", endCardType));
        AdClicks.handle(context, adResponse);
        FlowDispatcher dispatcher = context.dispatcher;
        // Without a dispatcher the click is still tracked and handled; only the dispatcher event
        // is skipped.
        if (dispatcher != null) {
            dispatcher.sendEvent("adClick", null);
        }
    }

    @Override
    public void onAdsStartClicked() {
        TrackManager.getInstance().track(new TrackEvent(context, "click_start").addExtra("click_position", "click_end_card_webview"));
    }
}
