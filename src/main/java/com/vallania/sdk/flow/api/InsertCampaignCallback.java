/*
 * Adapts the campaign DAO's insert callback to an ApiResultCallback. A failure is passed on as the
 * Throwable and a success as the inserted id, and each is forwarded before it is logged.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.campaign.db.CampaignDbCallback;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.io.Serializable;

class InsertCampaignCallback implements CampaignDbCallback {
    private final ApiResultCallback callback;

    public InsertCampaignCallback(ApiResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        callback.onResult(throwable);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("Campaign inserted failed, error:", throwable));
    }

    @Override
    public final void onSuccess(Serializable result) {
        // The success payload is cast to Long, so any other Serializable type throws
        // ClassCastException before the callback is reached.
        Long insertedId = (Long) result;
        callback.onResult(insertedId);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Campaign inserted successfully");
    }
}
