/*
 * Contract for a flow API provider: it receives a method name, a resolved parameter, a result
 * mode, the flow context, an async flag and a result callback.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

public interface ApiProvider {
    void execute(String method, Object param, ComponentResult resultMode, FlowContext context, boolean awaitResult, ApiResultCallback resultCallback);
}
