/*
 * Handles a tap on an ad. It dispatches the click provider's handleUrlClick asynchronously with
 * the landing page URL as "clickUrl" and logs its result, then fires the click trackers through
 * the Tracking provider's trackAdClick.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

/** A tap on an ad's content: its landing page through the click provider, and its click trackers. */
public final class AdClicks {
    private AdClicks() {
    }

    public static void handle(FlowContext context, AdResponse adResponse) {
        ApiCallConfig click = new ApiCallConfig("@{Click.handleUrlClick()}", true);
        click.resultMode = new ComponentResult();
        click.resultMode.params.put("clickUrl", adResponse.getLandingPageUrl());
        ApiRegistry.instance.dispatch(click, context,
                result -> VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "ad click result = " + result));
        // Not chained to the click result, so the trackers are invoked whatever the click dispatch
        // returns.
        TrackingApiProvider.invokeTrackingMethod(context, "trackAdClick");
    }
}
