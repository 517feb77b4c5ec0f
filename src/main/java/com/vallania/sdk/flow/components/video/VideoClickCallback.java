/*
 * Receives the outcome of a video click and logs it as a "click" event. The caller creates it at
 * click time with the flow context, container and ad. The click handling calls onEvent once a
 * ClickResult is ready, and the loading view is removed only then, so it stays up until the result
 * arrives.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.model.api.ClickResult;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ClickCallback;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * The click handling's answer to a video click: the loading view goes and the click's result is
 * tracked with where it was clicked and how long it took.
 */
public final class VideoClickCallback implements ClickCallback {
    public final FlowContext context;
    public final VideoContainer container;
    public final AdResponse adResponse;
    public final String clickPosition;
    public final long clickTime;

    public VideoClickCallback(FlowContext context, VideoContainer container, AdResponse adResponse,
                              String clickPosition, long clickTime) {
        this.context = context;
        this.container = container;
        this.adResponse = adResponse;
        this.clickPosition = clickPosition;
        this.clickTime = clickTime;
    }

    @Override
    public void onEvent(String requestId, Object value) {
        // Any other value, null included, is ignored: the loading view stays and nothing is
        // tracked.
        if (!(value instanceof ClickResult)) {
            return;
        }
        if (container != null) {
            AdClickHelper.handleLoadingFinish(container.getRootLayout());
        }
        ClickResult result = (ClickResult) value;
        // Null fields of the result are left out, since TrackEvent drops null values. The duration
        // is wall-clock time since the click, so clickTime must come from
        // System.currentTimeMillis; a click 1000 ms earlier gives 1000.
        TrackManager.getInstance().track(new TrackEvent(context, "click")
                .addParam("click_url", result.clickFinalUrl)
                .addParam("error_msg", result.errorMsg)
                .addExtra("is_success", result.success)
                .addExtra("click_through_url", result.clickSrcUrl)
                .addExtra("bundle_id", adResponse != null ? adResponse.getBundle() : "")
                .addExtra("click_position", clickPosition)
                .addParam("duration", System.currentTimeMillis() - clickTime));
    }
}
