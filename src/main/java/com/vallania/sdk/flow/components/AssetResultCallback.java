/*
 * Turns per-asset results into the component's wait state: successes of awaited assets count the
 * latch down, and the first failure is recorded and releases the whole wait. Results of assets
 * without completeOnProgress are dropped, so they neither hold up nor fail the component. Access
 * to the waiter and earlySuccesses is synchronized on the component, as in execute.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.LatchWaiter;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * description：指示单个资产下载完成或失败的回调
 */
 class AssetResultCallback implements AssetDownloadComponent.DownloadAssetCallback {
    public final AssetDownloadComponent component;
    public final AtomicReference<Exception> errorRef;

    public AssetResultCallback(AssetDownloadComponent component, AtomicReference<Exception> downloadExpRef) {
        this.component = component;
        this.errorRef = downloadExpRef;
    }

    @Override
    public final void onResult(boolean success, boolean completeOnProgress, String status, Serializable exceptionOrBitmap) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [AssetDownloadComponent] onResult : "+success+"  completeOnProgress = "+completeOnProgress+"  url = "+status);
        VallaniaLog.logDuration(37);
        try {
            if (!completeOnProgress) {
                return;
            } else if (success) {
                // Once released, further successes do nothing, so a drained latch is not counted
                // again; one that comes before the waiter is made is counted for it.
                synchronized (component) {
                    LatchWaiter waiter = component.downloadWaiter;
                    if (waiter == null) {
                        // No waiter yet means downloadAssets is still running, so the success is
                        // kept for execute to subtract.
                        component.earlySuccesses++;
                    } else if (!waiter.released) {
                        waiter.latch.countDown();
                    }
                }
            } else {
                doOnAdFailed(exceptionOrBitmap);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [AssetDownloadComponent]  downloadExpRef onResult Failed: ", e));
        }
    }

    /**
     * 记录首个失败异常，并释放所有等待中的资产
     */
    private void doOnAdFailed(Serializable result) {
        if (result instanceof Exception) {
            // Only the first exception is kept; later failures still drain the latch but do not
            // replace it.
            errorRef.compareAndSet(null, (Exception) result);
        }
        synchronized (component) {
            LatchWaiter waiter = component.downloadWaiter;
            if (waiter != null) {
                waiter.released = true;
                while (waiter.latch.getCount() > 0) {
                    waiter.latch.countDown();
                }
            }
        }
    }

}
