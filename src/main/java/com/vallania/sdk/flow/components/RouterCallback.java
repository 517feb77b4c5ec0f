/*
 * Adapts the ClickCallback event interface to PostVideoRouterComponent. The router, flow context,
 * companion, executor and JSON data are fixed when the callback is built. On each event they are
 * forwarded, together with the request id and result, to the router's onWebViewResult.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ClickCallback;

import org.json.JSONObject;

public final class RouterCallback implements ClickCallback {
            
    public final PostVideoRouterComponent router;
    public final FlowContext context;
    public final Companion companion;
    public final IComponent.ComponentCallback callback;
    public final JSONObject data;

    public RouterCallback(PostVideoRouterComponent router, FlowContext context, Companion companion, ComponentExecutor callback, JSONObject data) {
        this.router = router;
        this.context = context;
        this.companion = companion;
        // This assignment compiles only because ComponentExecutor is assignable to
        // IComponent.ComponentCallback, the type the router receives it as.
        this.callback = callback;
        this.data = data;
    }
    
    @Override
    public final void onEvent(String requestId, Object result) {
        router.onWebViewResult(context, companion, callback, data, requestId, result);
    }
}
