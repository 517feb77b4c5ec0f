/*
 * Bridges the download queue's completion callback to the ad flow config handling. A valid cached
 * file goes to AdFlowFileManager.onDownloadedFile to be copied into place, and anything else is
 * reported as a failure to AdFlowDownloadListener with the download error text.
 */
package com.vallania.sdk.flow.config;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.download.listener.DownloadCallback;
import com.vallania.sdk.base.common.download.model.DownloadError;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.UrlUtils;

import java.io.File;

public final class AdFlowFileListener implements DownloadCallback {
    public final AdFlowFileManager owner;
    public final AdFlowDownloadListener listener;

    public AdFlowFileListener(AdFlowFileManager owner, AdFlowDownloadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onComplete(File cachedFile, DownloadError error) {
        try {
            // The error object only feeds the failure message; a file that passes isValidFile is
            // used even if an error is also given.
            if (UrlUtils.isValidFile(cachedFile)) {
                // Downloaded file is usable
                AdFlowFileManager.onDownloadedFile(cachedFile, listener);
            } else {
                // Download failed
                listener.onFinished(null, "download ad flow config failed, e = " + error);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [AdFlowFileManager] downloadAdFlowFile onFinished Failed: ", e));
        }
    }
}
