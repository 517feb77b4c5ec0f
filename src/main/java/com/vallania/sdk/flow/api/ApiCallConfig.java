/*
 * Plain holder passed to ApiRegistry.dispatch. The call expression and async flag are fixed, while
 * the caller sets defaultParam and resultMode after construction.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.flow.model.ComponentResult;

/**
 * One API call as the flow config writes it: "@{provider.method(param)}", whether it runs
 * asynchronously, the parameter to use when the context has none, and the result mode.
 */
public class ApiCallConfig {
    public final String apiCall;
    public final boolean async;
    public Object defaultParam;
    public ComponentResult resultMode;

    public ApiCallConfig(String apiCall, boolean async) {
        this.apiCall = apiCall;
        this.async = async;
    }
}
