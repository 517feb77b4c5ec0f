/*
 * Fetches the per-unit settings from the server when run and merges them into the given holder.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.JsonRequest;
import com.vallania.sdk.base.network.Networking;

/** Loads the per-unit settings from the server. */
public final class AdUnitSettingInitTask implements Runnable {
    private final AdUnitSettingHolder holder;

    public AdUnitSettingInitTask(AdUnitSettingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A failed request or update is logged and dropped, so each unit keeps the settings it
        // already had, or the UnitSetting defaults if it had none.
        try {
            holder.update(JsonRequest.get(Networking.url("/ad_unit_setting")));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdUnitSetting load failed: " + e);
        }
    }
}
