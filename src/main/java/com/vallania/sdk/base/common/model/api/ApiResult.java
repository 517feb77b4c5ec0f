/*
 * Result value of a provider call: errorMsg and success are fixed at construction, while
 * elapsedTime stays 0 until the provider sets it.
 */
package com.vallania.sdk.base.common.model.api;

/** Outcome of an API provider call: success, or the error message. */
public class ApiResult {
    public final String errorMsg;
    public final boolean success;
    /** Milliseconds the call took, set by the provider when it answers. */
    public long elapsedTime;

    public ApiResult(String errorMsg, boolean success) {
        this.errorMsg = errorMsg;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
