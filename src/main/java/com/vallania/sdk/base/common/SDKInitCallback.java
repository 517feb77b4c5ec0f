/*
 * Callback that hears whether SDK init succeeded or failed, with the error when it failed.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.flow.model.ComponentError;

/** The end of SDK init, on the main thread. */
public interface SDKInitCallback {
    void onSuccess();

    void onFailed(ComponentError error);
}
