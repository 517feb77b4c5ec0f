/*
 * Reads free and total bytes for the folder's file system on each call.
 */
package com.moloco.sdk.internal.services;

import android.os.StatFs;

import com.moloco.sdk.internal.utils.StorageSpace;

import java.io.File;

/**
 * Tells how much space the device has on the volume that holds a folder (the app's data).
 */
public final class StorageService {
    public final File folder;

    public StorageService(File folder) {
        this.folder = folder;
    }

    public StorageSpace getStorageSpace() {
        // A new StatFs on every call keeps the numbers current; available bytes count only space
        // open to apps.
        StatFs stats = new StatFs(folder.getPath());
        return new StorageSpace(stats.getAvailableBytes(), stats.getTotalBytes());
    }
}
