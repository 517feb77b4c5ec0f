/*
 * Reads the device storage figures and stores them in the metadata's storageInfo, replacing any
 * earlier read.
 */
package com.vallania.sdk.base.common.metadata;

/** Reads the storage figures once, in the background, so later reads are cached. */
public final class MemoryInfoTask implements Runnable {
    private final DeviceMetaData metaData;

    public MemoryInfoTask(DeviceMetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public void run() {
        metaData.storageInfo = DeviceMetaData.getStorageInfo();
    }
}
