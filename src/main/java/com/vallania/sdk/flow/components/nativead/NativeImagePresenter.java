/*
 * Shows a native image ad inside a holder that the app has already placed in its media view. start
 * checks that placement, begins the image download, sets the tap handler and tracks the
 * impression. A tap runs the ad's click handling and sends an "ad_click" command without params.
 * start must run after the holder is attached, or it throws before tracking anything.
 */
package com.vallania.sdk.flow.components.nativead;

import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.AdClicks;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.callback.BitmapLoadCallback;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentResult;

import org.json.JSONObject;

/**
 * Shows a native image ad in its holder: downloads the ad's image into it, tracks the impression,
 * and turns a tap on it into the ad's click handling and tracking, with the flow's "ad_click".
 */
public class NativeImagePresenter {
    public final NativeImageHolder view;
    public final FlowContext context;
    public final AdResponse adResponse;
    public final ComponentExecutor executor;
    public final JSONObject params;

    public NativeImagePresenter(NativeImageHolder view, FlowContext context, AdResponse adResponse,
            ComponentExecutor executor, JSONObject params) {
        this.view = view;
        this.context = context;
        this.adResponse = adResponse;
        this.executor = executor;
        this.params = params;
    }

    /** Needs the holder in the app's media view. */
    public void start() throws MissingMediaViewException {
        // A holder that has no parent was never put into a media view, so no impression is tracked
        // and no click is set.
        if (view.view.getParent() == null) {
            throw new MissingMediaViewException();
        }
        String imageUrl = adResponse.getJsonBody().optString("image_url");
        // An ad without "image_url" gets "" from optString and shows no image, but it is still
        // clickable and its impression is still tracked.
        if (!imageUrl.isEmpty()) {
            BitmapLoadCallback loaded = new BitmapLoadCallback(view.view.getContext(), view.view);
            // The download is asynchronous, so the impression below is tracked before the image
            // appears; a failed download passes null to the bitmap callback.
            FileDownloadManager.downloadFileAsync(imageUrl, (file, errorMsg) -> loaded.onResult(file));
        }
        view.view.setOnClickListener(clicked -> onClick());
        // The impression is tracked on every call to start, so calling it twice tracks two
        // impressions.
        TrackingApiProvider.invokeTrackingMethod(context, "trackAdImpression");
    }

    void onClick() {
        AdClicks.handle(context, adResponse);
        ComponentResult command = new ComponentResult();
        command.action = "ad_click";
        executor.onResult(command);
    }
}
