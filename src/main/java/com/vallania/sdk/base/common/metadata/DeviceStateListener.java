/*
 * Listens for both storage-low and storage-ok broadcasts. On either one it rereads the storage
 * figures in the background, into the device metadata held by the init task.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallania.sdk.base.common.executor.AsyncExecutor;

/** Reads the storage figures again when the device reports low or freed storage. */
public final class DeviceStateListener extends StateListener {
    private final DeviceInitTask task;

    public DeviceStateListener(DeviceInitTask task) {
        this.task = task;
    }

    @Override
    public IntentFilter filter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new task is made for each broadcast, and each one replaces storageInfo with a fresh
        // read.
        AsyncExecutor.execute(new MemoryInfoTask(task.deviceMetaData), "ZMDeviceMetaData-updateDeviceMemoryInfo");
    }
}
