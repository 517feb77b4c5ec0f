/*
 * Routes a full-screen container's API requests through the shared ApiRegistry, using the
 * presenter's component context as the request's context.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;

/** A full-screen video container's API calls (icon and file downloads) in the presenter's flow. */
public final class FullscreenContainerCallback implements BaseFullscreenContainer.ContainerCallback {
    public final VideoPlayPresenter presenter;

    public FullscreenContainerCallback(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestApi(ApiCallConfig config, ApiResultCallback callback) {
        // Without a component context the request is dropped and the callback is never called, so
        // callers must not wait on it in that case.
        if (presenter.componentContext != null) {
            ApiRegistry.instance.dispatch(config, presenter.componentContext, callback);
        }
    }
}
