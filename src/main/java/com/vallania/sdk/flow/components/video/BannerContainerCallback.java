/*
 * Connects a video banner container's close and API requests to the presenter that plays its
 * video.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.callback.BitmapLoadCallback;
import com.vallania.sdk.flow.components.BaseBannerContainer;

/** A video banner's close and API calls, handed to the presenter that plays it. */
public final class BannerContainerCallback implements BaseBannerContainer.BannerContainerCallback {
    public final VideoPlayPresenter presenter;

    public BannerContainerCallback(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBannerClosed() {
        // Playback stops before the close runs, so the video does not keep playing while the ad
        // closes.
        presenter.stopPlayback();
        // "button_click" is passed as the reason for the close.
        presenter.doAdCloseGeneral("button_click");
    }

    @Override
    public void requestApi(ApiCallConfig config, BitmapLoadCallback callback) {
        // Before the presenter has a component context, requests are dropped and the bitmap
        // callback is never called.
        if (presenter.componentContext != null) {
            ApiRegistry.instance.dispatch(config, presenter.componentContext, callback);
        }
    }
}
