/*
 * Receives the result of an asynchronous API provider call through one method.
 */
package com.vallania.sdk.flow.api;

/** Gets the result of an API provider call; a null result means the call failed. */
public interface ApiResultCallback {
    void onResult(Object result);
}
