/*
 * Runs on DownloadRequest's background thread. On success the error is null; on failure the file
 * is null.
 */
package com.vallania.sdk.base.common.download.listener;

import com.vallania.sdk.base.common.download.model.DownloadError;

import java.io.File;

/** End of a download request: the downloaded file, or null and the error. */
public interface DownloadCallback {
    void onComplete(File cachedFile, DownloadError error);
}
