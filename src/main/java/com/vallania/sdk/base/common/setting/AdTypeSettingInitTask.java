/*
 * Fetches the per-format settings from the server when run and passes the JSON answer to
 * AdTypeSettingHolder.update.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.JsonRequest;
import com.vallania.sdk.base.network.Networking;

/** Loads the per-format settings from the server. */
public final class AdTypeSettingInitTask implements Runnable {
    private final AdTypeSettingHolder holder;

    public AdTypeSettingInitTask(AdTypeSettingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A failure in either the request or the update is only logged. The holder then keeps what
        // it had, and getConfig keeps returning defaults for formats that never loaded.
        try {
            holder.update(JsonRequest.get(Networking.url("/ad_type_setting")));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdTypeSetting load failed: " + e);
        }
    }
}
