/*
 * Downloads the asset files an ad response needs, as a background flow step, and reports one
 * success or failure for the whole step. execute reads the adResponse from the flow context and
 * calls downloadAssets, which starts one download per configured asset. It then blocks on a
 * LatchWaiter until every asset marked completeOnProgress has reported. AssetProgressCallback and
 * AssetFileListener turn download events into results for AssetResultCallback, which counts the
 * latch down or records the first error in a shared atomic reference. The waiter and
 * earlySuccesses are shared with that callback under this component's monitor, and after the wait
 * execute tracks the end, sets the response status and notifies the executor.
 */
package com.vallania.sdk.flow.components;

import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.LogTextUtil;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.DeviceMetaData;
import com.vallania.sdk.base.common.metadata.MemoryInfoTask;
import com.vallania.sdk.base.common.metadata.MetaDataManager;
import com.vallania.sdk.base.common.util.LatchWaiter;
import com.vallania.sdk.base.common.util.ResponseValidator;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.api.DatabaseApiProvider;
import com.vallania.sdk.flow.config.AssetConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description：下载整体广告链路的资源文件
 */
@SceneComponent(value = "asset_download", threadMode = SceneComponent.ThreadMode.BACKGROUND)
public class AssetDownloadComponent extends BaseComponent {
    /**
     * Kept so notifyFinished can mark the context finished; set at the start of execute.
     */
    public FlowContext context;
    /**
     * elapsedRealtime at the start of the download, used for the m_download_end duration.
     */
    public long startTime;
    /**
     * Created only after downloadAssets returns, so callbacks that arrive earlier see null here;
     * AssetResultCallback then counts a success in earlySuccesses, and both are guarded by this
     * component.
     */
    public LatchWaiter downloadWaiter = null;
    /**
     * Successes of awaited assets reported before downloadWaiter exists; execute subtracts them
     * from the latch count when it makes the waiter.
     */
    public int earlySuccesses;

    @Override
    public final void execute(final FlowContext context, final ComponentExecutor demandExecutor, JSONObject params) {
        this.sceneParams = params;
        try {
            VallaniaLog.logDuration(35);
            this.context = context;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start");
            AdResponse adResponse = context.get("adResponse");
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, adResponse = " + adResponse);
            if (adResponse != null) {
                startTime = SystemClock.elapsedRealtime();
                VallaniaLog.logDuration(36);
                // Holds the first failure any asset reports. Download threads may set it before or
                // after the waiter exists, so it is read only after the wait.
                final AtomicReference<Exception> downloadExpRef = new AtomicReference<>(null);
                try {
                    // 启动回调，等待资产回调
                    int assetCount = downloadAssets(context, adResponse, new AssetResultCallback(this, downloadExpRef));
                    // Zero means nothing needs waiting: no config, no assets, or no asset with
                    // completeOnProgress, so the step goes on at once.
                    if (assetCount > 0) {
                        // Results that came before the waiter: successes are already counted
                        // down, and a failure ends the wait at once.
                        synchronized (this) {
                            // Example: three awaited assets, one already cached, so earlySuccesses
                            // is 1 and the latch starts at 3 - 1 = 2. If an earlier failure set
                            // the error, the count is 0 and await returns at once.
                            downloadWaiter = new LatchWaiter(downloadExpRef.get() != null ? 0 : assetCount - earlySuccesses);
                        }
                        // 等待所有需要等待的资产回调
                        downloadWaiter.latch.await();
                    }
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent]  downloadExpRef Failed: " + e);
                } finally {
                    // Marks the waiter released and drains it whether the wait ended normally or
                    // by exception, so success callbacks that arrive later leave the latch alone.
                    if (downloadWaiter != null && downloadWaiter.latch.getCount() >= 0) {
                        downloadWaiter.released = true;
                        while (downloadWaiter.latch.getCount() > 0) {
                            downloadWaiter.latch.countDown();
                        }
                    }
                }
                VallaniaLog.logDuration(38);
                Exception exp = downloadExpRef.get();
                VallaniaLog.logDuration(39);
                // Success means no awaited asset reported a failure; AssetResultCallback drops the
                // failures of assets without completeOnProgress, so they never count here.
                final boolean isComponentSuccess = exp == null;
                trackDownloadEnd(adResponse, context, isComponentSuccess);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], Component Finished, isComponentSuccess = " + isComponentSuccess);
                // Status is 1 on success and 2 on failure; the same 2 goes to the database update
                // below.
                adResponse.setStatus(isComponentSuccess ? 1 : 2);
                VallaniaLog.logDuration(40);
                if (!isComponentSuccess) {
                    ApiProviderManager providerManager = ApiProviderManager.getInstance();
                    // The database provider is created on the first failure and stored on the
                    // shared manager for later calls.
                    if (providerManager.dbApiProvider == null) {
                        providerManager.dbApiProvider = new DatabaseApiProvider();
                    }
                    providerManager.dbApiProvider.execute("update", 2, null, context, true, null);
                    VallaniaLog.logDuration(41);
                }

                // Refreshes the device memory info on another thread after each download run,
                // whatever its result.
                DeviceMetaData deviceMetaData = MetaDataManager.INSTANCE.deviceMetaData;
                AsyncExecutor.execute(new MemoryInfoTask(deviceMetaData), "ZMDeviceMetaData-updateDeviceMemoryInfo");

                // The error carries the first failure's message under code 20106, the code every
                // failure path here uses.
                notifyFinished(demandExecutor, isComponentSuccess, exp == null ? null : ComponentError.createCustomInternalMsg(
                        20106, "download Exp " + exp.getMessage()));
            } else {
                notifyFinished(demandExecutor, false,
                        ComponentError.createCustomInternalMsg(20106, "adResponse is null in context when download asset, Component failed!"));
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to download assets", e);
            notifyFinished(demandExecutor, false, ComponentError.createCustomInternalMsg(
                    20106, "Failed to download assets " + e.getMessage()));
        }
    }

    /**
     * Marks the flow context finished before passing the result on. If passing it throws, a second
     * call reports failure with the callback error instead.
     */
    public final void notifyFinished(ComponentExecutor demandExecutor, boolean isComponentSuccess, ComponentError error) {
        try {
            if (context != null) {
                context.put("load_campaign_status", "finish");
            }
            onComponentResult(demandExecutor, isComponentSuccess, error, context);
        } catch (Exception e) {
            onComponentResult(demandExecutor, false,
                    ComponentError.createCustomInternalMsg(20106, "Failed to callBack " + e.getMessage()),
                    context);
        }
    }

    /**
     * Sends load_lifecycle with the outcome. On success it also sends load_ready, whose duration
     * is 0 when there is no context or loadStartTime is 0. It then always sends m_download_end
     * timed from startTime; tracking errors are only logged.
     */
    public final void trackDownloadEnd(AdResponse adResponse, FlowContext context, boolean isSuccess) {
        try {
            TrackManager.getInstance().track(new TrackEvent(adResponse, context, "load_lifecycle").put("site", isSuccess ? "asset_download_success" : "asset_download_failed"));
            if (isSuccess) {
                long loadStartTime = 0;
                if (context != null) {
                    loadStartTime = context.get("loadStartTime");
                }
                TrackManager.getInstance().track(new TrackEvent(adResponse, context, "load_ready")
                        .put("duration", loadStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - loadStartTime));
            }
            TrackManager.getInstance().track(new TrackEvent(adResponse, context, "m_download_end")
                    .put("duration", SystemClock.elapsedRealtime() - startTime)
                    .put("status", isSuccess ? "success" : "failed"));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [AssetDownloadComponent]  trackDownloadEnd Failed: ", e));
        }
    }

    /**
     * 下载所有资产
     *
     * @param adResponse 广告响应
     * @param callback   资产下载回调
     * @return 需要等待完成的资产数量
     */
    public final int downloadAssets(FlowContext context, AdResponse adResponse, AssetResultCallback callback) {
        // Cached and invalid assets report through the callback synchronously, before this method
        // returns, which is why execute counts early successes.
        if (context == null) return 0;
        // 获取广告类型
        String adType = adResponse.getAdType();
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogTextUtil.concat("    >> [AssetDownloadComponent] 广告类型: ", adType));

        // 获取广告类型对应的资源类型配置
        JSONArray assetTypes = ResponseValidator.getAssetTypes(adType, context.config);
        // Asset types come from the flow config for this ad type; a missing or empty list means
        // nothing is downloaded and 0 is returned.
        if (assetTypes != null && assetTypes.length() != 0) {
            // 获取需要下载的资源列表
            ArrayList<AssetConfig> downloadAssets = AssetConfig.collect(adResponse, assetTypes);
            if (downloadAssets.isEmpty()) {
                // 没有需要下载的资源
                return 0;
            }

            int waiterCount = 0;
            // Tracked only when at least one asset was collected.
            trackDownloadStart(adResponse, this.context);

            // 遍历所有资产类型，下载符合条件的资产
            for (AssetConfig asset : downloadAssets) {
                try {
                    if (asset == null) {
                        continue;
                    }

                    // 获取资源数据
                    Object field = asset.value;
                    String assetType = asset.assetType;
                    int progCompleted = asset.progressThreshold;
                    boolean completeOnProgress = asset.completeOnProgress;
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, field = " + field);
                    // Only a non-empty string value is treated as a URL; anything else is reported
                    // as a failure.
                    if (field != null && field instanceof String && !TextUtils.isEmpty((String) field)) {
                        // isFinish lets each asset report at most one result, whether from
                        // progress, completion or failure. canOnFinish lets a video stop finishing
                        // on progress.
                        final AtomicBoolean isFinish = new AtomicBoolean(false);
                        final AtomicBoolean canOnFinish = new AtomicBoolean(true);
                        String url;
                        try {
                            // 获取资源URL
                            url = (String) field;
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, request, url = " + url);
                            if (completeOnProgress) {
                                // Only assets that finish on progress are awaited; others download
                                // without holding up the component. A cached one is counted too,
                                // as its success is.
                                waiterCount++; // 记录需要等待的资源数量
                            }
                            // 检查缓存
                            if (FileCache.isCached(100, url)) {
                                File cacheFile = FileCache.getCacheFile(url);
                                if (cacheFile != null && cacheFile.exists()) {
                                    callback.onResult(true, completeOnProgress, url, 100);
                                    continue; // 缓存存在，跳过下载
                                }
                            }
                        } catch (Exception e) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, check cache Exception, e = " + e);
                            callback.onResult(false, completeOnProgress, "",
                                    new Exception("check cache Exception, field = " + field + "   e = " + e));
                            // 异常时跳过下载，需等待的资源直接结束遍历
                            if (completeOnProgress) {
                                // Returning here starts none of the remaining assets. The failure
                                // has already set the error, so execute builds a waiter with count
                                // 0.
                                return waiterCount;
                            }
                            continue;
                        }

                        // Each asset gets its own progress callback and flags, but all of them
                        // share the one result callback.
                        final AssetProgressCallback progressCallback = new AssetProgressCallback(
                                progCompleted, isFinish, canOnFinish, callback, completeOnProgress);
                        // 下载文件
                        FileDownloadManager.downloadFile(
                                url, new AssetFileListener(progressCallback, assetType, url));
                    } else {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, field is not valid, continue");
                        callback.onResult(false, completeOnProgress, "", new Exception("field is not valid, field = " + field));
                        // 字段无效时跳过下载，需等待的资源直接结束遍历
                        if (completeOnProgress) {
                            // As on the cache failure path, the error is already recorded, so the
                            // returned count does not hold up the wait.
                            return waiterCount;
                        }
                    }
                } catch (Exception e) {
                    // Any other exception for one asset is only logged, and the loop moves to the
                    // next asset.
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [AssetDownloadComponent]  assetType traverse Failed: ", e));
                }
            }
            return waiterCount;

        } else {
            // 未找到配置，跳过下载
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] 未找到资源类型配置，跳过下载");
            return 0;
        }
    }

    private void trackDownloadStart(AdResponse adResponse, FlowContext flowContext) {
        try {
            TrackManager.getInstance().track(new TrackEvent(adResponse, flowContext, "m_download_start")
                    .put("start_downloading_asset", "start downloading asset")
                    .put("start_downloading_time", System.currentTimeMillis()));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [AssetDownloadComponent]  trackDownloadStart Failed: ", e));
        }
    }

    /**
     * On success the result is the reached progress as an Integer; on failure it is an Exception.
     */
    public interface DownloadAssetCallback {
        void onResult(boolean success, boolean completeOnProgress, String url, Serializable result);
    }

    @FunctionalInterface
    public interface DownloadCallback {
        /**
         * Called with each progress value from the download, together with the asset type and URL.
         */
        void onProgress(int progress, String assetType, String url);
    }

}
