/*
 * Decides whether the device looks rooted and stores the result in the shared DeviceMetaData. It
 * then starts the memory-info update on the async executor and registers device-state and
 * power-state listeners that hold this task. The DeviceMetaData constructor queues it, so it runs
 * off the constructing thread.
 */
package com.vallania.sdk.base.common.metadata;

import android.os.Build;

import com.vallania.sdk.base.common.executor.AsyncExecutor;

import java.io.File;

import unnamed.StringUtil;

public final class DeviceInitTask implements Runnable {

    public final DeviceMetaData deviceMetaData;

    public DeviceInitTask(DeviceMetaData deviceMetaData) {
        this.deviceMetaData = deviceMetaData;
    }

    @Override
    public final void run() {
        DeviceMetaData dm = this.deviceMetaData;
        // Rooted when built with test keys, Superuser is installed or an su binary is found
        boolean isRooted = true;
        String buildTags = Build.TAGS;
        // The su search runs only if neither the test-keys tag nor the Superuser file has already
        // settled the answer; it starts from false and stops at the first hit.
        if ((buildTags == null || !buildTags.contains("test-keys")) && !new File("/system/app/Superuser.apk").exists()) {
            isRooted = false;
            String[] suPaths = {"/sbin/", "/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
            for (int i = 0; i < 8; i++) {
                if (new File(StringUtil.concat(suPaths[i], "su")).exists()) {
                    isRooted = true;
                    break;
                }
            }
        }
        dm.rooted = isRooted;
        // Memory figures are read by a separate executor task, so this run does not wait on them.
        MemoryInfoTask task = new MemoryInfoTask(dm);

        AsyncExecutor.execute(task, "ZMDeviceMetaData-updateDeviceMemoryInfo");
        // Both listeners receive this task, which gives them a route back to the same
        // DeviceMetaData.
        ListenerRegistry.register(this.deviceMetaData.context, new DeviceStateListener(this));
        ListenerRegistry.register(this.deviceMetaData.context, new PowerStateListener(this));

    }

}
