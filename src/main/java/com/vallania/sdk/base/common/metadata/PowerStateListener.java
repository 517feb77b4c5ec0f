/*
 * Listens for power-save mode changes and logs the current mode, read from the device metadata
 * held by the init task.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.vallania.sdk.base.common.logging.VallaniaLog;

/** Logs each change of the power-save mode. */
public final class PowerStateListener extends StateListener {
    private final DeviceInitTask task;

    public PowerStateListener(DeviceInitTask task) {
        this.task = task;
    }

    @Override
    public IntentFilter filter() {
        return new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The mode is read again on each broadcast rather than taken from the intent.
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "power save mode = " + task.deviceMetaData.isPowerSaveMode2());
    }
}
