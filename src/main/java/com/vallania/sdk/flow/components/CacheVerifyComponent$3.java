/*
 * Result callback for the formats other than banner and native. It records a timing mark with
 * logDuration, then passes the result to handleQueryResult with the context and executor it
 * captured. CacheVerifyComponent$4 forwards its chosen response to it.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;

class CacheVerifyComponent$3 implements ApiResultCallback {
   public CacheVerifyComponent$3(CacheVerifyComponent component, FlowContext context, ComponentExecutor executor) {
      this.component = component;
      this.context = context;
      this.executor = executor;
   }

   @Override
   public final void onResult(Object result) {
      VallaniaLog.logDuration(19);
      this.component.handleQueryResult(this.context, result, this.executor);
   }

   public final CacheVerifyComponent component;
   public final FlowContext context;
   public final ComponentExecutor executor;
}
