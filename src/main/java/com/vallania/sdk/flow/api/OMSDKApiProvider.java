package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;

/**
 * The viewability measurement of one shown ad: "init" opens its measurement session for the ad;
 * other calls are logged as events of the open session. A given callback gets the session's ad,
 * or null when no session is open.
 */
public class OMSDKApiProvider {
    public AdResponse adResponse;
    public boolean sessionStarted;

    public void invoke(String method, Object param, Object result, Object context, boolean awaitResult, ApiResultCallback callback) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "OMSDKApiProvider invoke: " + method);
        if ("init".equals(method)) {
            adResponse = param instanceof AdResponse ? (AdResponse) param : null;
            sessionStarted = adResponse != null;
        }
        if (callback != null) {
            callback.onResult(sessionStarted ? adResponse : null);
        }
    }
}
