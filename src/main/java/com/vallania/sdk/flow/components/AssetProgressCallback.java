/*
 * Decides when one asset counts as done and reports that once to the shared AssetResultCallback. A
 * progress event finishes the asset when it reaches progressThreshold, but a video must first be
 * playable. The file listener's completion calls onFinish directly. The isFinish flag, shared with
 * AssetFileListener, lets only the first of these report.
 */
package com.vallania.sdk.flow.components;

import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ExceptionMessageBuilder;

/**
 * description：单个资产下载进度及完成的回调
 */
  class AssetProgressCallback implements AssetDownloadComponent.DownloadCallback {
    public final AtomicBoolean isFinish;
    public final AtomicBoolean canOnFinish;
    public final boolean completeOnProgress;
    public final int progressThreshold;
     public final AssetResultCallback callback;

    public AssetProgressCallback(
            int progressThreshold, AtomicBoolean finished,
            AtomicBoolean canComplete, AssetResultCallback originCall, boolean completeOnProgress) {
        this.progressThreshold = progressThreshold;
        this.isFinish = finished;
        this.canOnFinish = canComplete;
        this.callback = originCall;
        this.completeOnProgress = completeOnProgress;
    }

    public final void onFinish(int currentProgress, String assetType, String url) {
        // compareAndSet stops a later event, such as the final completion after a threshold
        // finish, from reporting again.
        if (isFinish.compareAndSet(false, true)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], asset finish , url = "+url+"   progress = "+currentProgress);
            callback.onResult(true, completeOnProgress, url, currentProgress);
        }
    }

    @Override
    public final void onProgress(int currentProgress, String assetType, String url) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, url = "+url+"   progress = "+currentProgress);
        // 检查是否达到进度阈值
        if (currentProgress < progressThreshold || isFinish.get()) {
            return;
        }
        // 检查是否可以回调
        if (canOnFinish.get()) {
            // 特殊处理视频资源 检查视频是否可播放
            if (TextUtils.equals(assetType, "video")) {
                boolean canPlay = com.vallania.sdk.base.common.video.player.VideoPlayChecker.canPlay(url);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionMessageBuilder.concat("    >> [AssetDownloadComponent], onProgress, canPlayVideo = ", canPlay));
                if (canPlay) {
                    onFinish(currentProgress, assetType, url);
                } else {
                    // Once a video fails the playability check, later progress events stop trying,
                    // and the asset finishes only when the download completes.
                    canOnFinish.set(false);
                }
            } else {
                onFinish(currentProgress, assetType, url);
            }
        } else {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, can not callback when progressing");
        }
    }
}
