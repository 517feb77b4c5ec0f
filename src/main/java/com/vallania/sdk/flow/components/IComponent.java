/*
 * Defines one step of an ad flow. execute gets the shared FlowContext, the executor to report to,
 * and that step's JSON data, and ComponentCallback lists the success, error and result
 * notifications.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;

import org.json.JSONObject;

public interface IComponent {

    interface ComponentCallback {

        /**
         * component 执行成功
         */
        void onSuccess();

        public void onError(ComponentError errorCode);

        /**
         * 返回执行结果
         */
        public void onResult(ComponentResult result);
    }

    void execute(final FlowContext context, final ComponentExecutor callback, final JSONObject data);
}
