/*
 * Receives the list of current ad sessions produced for the "custom_obtain_current_ad_sessions"
 * event, asks AdCacheStore for cached responses that match those sessions for the ad unit, and
 * picks the first one ResponseValidator accepts. It passes that response on to the wrapped
 * callback. It passes null instead when the result is not a List, when no candidate is valid, or
 * when an exception occurs, so each path ends in a call to the wrapped callback.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AdCacheStore;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ResponseValidator;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.ApiResultCallback;

import java.util.Iterator;
import java.util.List;

class CacheVerifyComponent$4 implements ApiResultCallback {
   /**
    * The callback is cast to CacheVerifyComponent$3 before each use, so it must be of that type.
    */
   public CacheVerifyComponent$4(String adUnitId, ApiResultCallback callback) {
      this.callback = callback;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void onResult(Object result) {
      try {
         VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "custom_obtain_current_ad_sessions, result = " + result);
         if(!(result instanceof List)) {
            ((CacheVerifyComponent$3)this.callback).onResult(null);
            return;
         }

         List list = (List)result;
         // Only the first valid candidate is kept, in the order matchSessions returns them.
         Iterator iterator = AdCacheStore.Holder.getInstance().matchSessions(this.adUnitId, list, 3).iterator();
         AdResponse validResponse = null;

         while(iterator.hasNext()) {
            AdResponse candidate = (AdResponse)iterator.next();
            boolean isValid = ResponseValidator.isValid(candidate, true);
            if(isValid) {
               validResponse = candidate;
               break;
            }
         }

         VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "custom_obtain_current_ad_sessions, validResponse = " + validResponse);
         ((CacheVerifyComponent$3)this.callback).onResult(validResponse);
      } catch (Exception e) {
         VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("custom_obtain_current_ad_sessions, Exception = ", e));
         ((CacheVerifyComponent$3)this.callback).onResult(null);
      }

   }

   public final ApiResultCallback callback;
   public final String adUnitId;
}
