/*
 * Immutable holder for what a VAST video needs to render: the parsed model, its width and height,
 * and the URL it was requested from.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastModel;

/**
 * What a VAST video is rendered with: its model, size and the URL it was requested from.
 */
public final class VideoRenderParams {
    public final VastModel model;
    /**
     * Unlike in VideoRenderer, width and height here are primitive ints, so they can never be
     * absent.
     */
    public final int width;
    public final int height;
    public final String requestUrl;

    public VideoRenderParams(VastModel model, int width, int height, String requestUrl) {
        this.model = model;
        this.width = width;
        this.height = height;
        this.requestUrl = requestUrl;
    }
}
