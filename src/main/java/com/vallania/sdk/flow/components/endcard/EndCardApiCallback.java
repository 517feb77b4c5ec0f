/*
 * Forwards a container's API requests to the shared ApiRegistry, together with the FlowContext
 * given at construction.
 */
package com.vallania.sdk.flow.components.endcard;

import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.context.FlowContext;

public final class EndCardApiCallback implements BaseFullscreenContainer.ContainerCallback {
    public final FlowContext context;

    public EndCardApiCallback(FlowContext ctx) {
        this.context = ctx;
    }
    
    @Override
    public final void requestApi(ApiCallConfig config, ApiResultCallback callback) {
        // With a null context the request is dropped, and the result callback is never invoked.
        if(context != null) {
            ApiRegistry.instance
                    .dispatch(config, context, callback);
        }
    }
}
