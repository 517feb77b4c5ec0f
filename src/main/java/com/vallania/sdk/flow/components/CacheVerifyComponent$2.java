/*
 * Result callback that findValidResponse receives for banner and native ads; it passes the
 * response found, or null, to handleQueryResult with the context and executor captured when it was
 * created.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;

class CacheVerifyComponent$2 implements ApiResultCallback {
    public CacheVerifyComponent$2(CacheVerifyComponent component, FlowContext context, ComponentExecutor executor) {
        this.component = component;
        this.context = context;
        this.executor = executor;
    }

    @Override
    public final void onResult(Object result) {
        this.component.handleQueryResult(this.context, result, this.executor);
    }

    public final CacheVerifyComponent component;
    public final FlowContext context;
    public final ComponentExecutor executor;
}
