/*
 * Adapts one file download's events to its AssetProgressCallback: progress is forwarded as is, a
 * finished file that exists becomes a result at 100, and anything else becomes a failure carrying
 * the URL and error message.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.io.File;

/**
 * description：资产下载回调接口
 */
class AssetFileListener implements FileDownloadManager.FileDownloadListener {
     public final AssetProgressCallback callback;
    public final String type;
    public final String url;

    @Override
    public final void onProgress(int progress) {
        try {
            callback.onProgress(progress, type, url);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [AssetDownloadComponent]  downloadAsset onProgress callback cause Failed: ", e));
        }
    }

    public AssetFileListener(AssetProgressCallback callback, String type, String data) {
        this.callback = callback;
        this.type = type;
        this.url = data;
    }

    @Override
    public final void onFinished(File downloadedFile, String errorMsg) {
        try {
            // Completion goes through onFinish, which reports only if no progress event has
            // already finished this asset.
            if (downloadedFile != null && downloadedFile.exists()) {
                callback.onFinish(100, type, url);
            } else {
                Exception error = new Exception("download url = "+url+"  error = "+errorMsg);
                // The isFinish flag it shares with the progress callback keeps a failure from
                // being reported after a success, or twice.
                if (callback.isFinish.compareAndSet(false, true)) {
                    callback.callback.onResult(false, callback.completeOnProgress, url, error);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [AssetDownloadComponent]  downloadAsset onFinished callback cause Failed: ", e));
        }
    }
}
