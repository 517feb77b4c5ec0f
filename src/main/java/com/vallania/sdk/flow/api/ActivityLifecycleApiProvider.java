/*
 * Implements the "finish" flow call: it reads the activity stored under "activity" in the flow
 * context and finishes it unless it is already finishing. Every other method name is ignored, and
 * the result callback is never invoked.
 */
package com.vallania.sdk.flow.api;

import android.app.Activity;

import com.vallania.sdk.ads.banner.LogMessages;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

public class ActivityLifecycleApiProvider implements ApiProvider {
    @Override
    public final void execute(String method, Object param, ComponentResult resultMode, FlowContext context, boolean awaitResult, ApiResultCallback resultCallback) {
        if ("finish".equals(method)) {
            finishAdActivity(context);
        }
    }

    private void finishAdActivity(FlowContext context) {
        try {
            // A failure here, such as a stored value that is not an Activity, is caught and only
            // logged, so the flow carries on.
            Activity activity = (Activity) context.getValue("activity");
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [ActivityLifecycleApiProvider] finishAdActivity failed: ", e));
        }
    }
}
