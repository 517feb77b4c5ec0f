/*
 * Starts the ad loading stage on a background thread, as its annotation sets. It stores the scene
 * data, logs the session id, marks "load_campaign_status" as "doing" in the flow context, and
 * reports success at once.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;

import org.json.JSONObject;

@SceneComponent(value = "load_ad_scene", threadMode = SceneComponent.ThreadMode.BACKGROUND)
public class LoadAdComponent extends BaseComponent {

    @Override
    public final void execute(final FlowContext context, final ComponentExecutor executor, final JSONObject data) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [LoadAdComponent] start");
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"start LoadAdComponent");
            VallaniaLog.logDuration(14);
            super.sceneParams = data;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"LoadAdComponent onComplete");
            if(context!=null){
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"广告加载流程开始，adSessionId="+context.get("adSessionId"));
            }

            // A null context only skips the log line above. This put then throws
            // NullPointerException, which the catch reports through executor.onError with code
            // 20106.
            context.put("load_campaign_status", "doing");
            VallaniaLog.logDuration(15);
            // Success is reported right away and does not wait for any loading.
            executor.onSuccess();
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to execute load ad scene", ex);
            executor.onError(ComponentError.createCustomInternalMsg(20106,"Failed to execute load ad scene "+ex.getMessage()));
        }
    }
}
