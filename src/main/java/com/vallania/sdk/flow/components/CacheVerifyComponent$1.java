/*
 * Callback that only logs the result of removing a unit's unusable stored ads; it does not act on
 * it.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiResultCallback;

/** Logs the end of the removal of a unit's unusable stored ads. */
class CacheVerifyComponent$1 implements ApiResultCallback {
    @Override
    public final void onResult(Object result) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [CacheVerifyComponent] remove unusable ads, result = " + result);
    }
}
