/*
 * Runs SDK initialization as one ordered sequence and reports the outcome to the caller's callback
 * on the main thread. It sets the log level, registers flow components, opens the tracking
 * database, loads settings, stores the app key and creates the campaign database. Then it raises
 * the initialized flag, sends the settings request and schedules background setting and startup
 * tasks before calling back with success. Whatever the outcome, the finally block clears the
 * initializing flag and sends an m_init_sdk event.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

import com.vallania.sdk.base.common.campaign.db.CampaignDb;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.executor.ExecutorUtil;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.MetaData;
import com.vallania.sdk.base.common.metadata.MetaDataHolder;
import com.vallania.sdk.base.common.metadata.RequestMode;
import com.vallania.sdk.base.common.setting.AdSettings;
import com.vallania.sdk.base.common.setting.AdSettingsHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingInitTask;
import com.vallania.sdk.base.common.setting.AdUnitSettingHolder;
import com.vallania.sdk.base.common.setting.AdUnitSettingInitTask;
import com.vallania.sdk.base.common.util.ObjectUtil;
import com.vallania.sdk.base.manager.RequestManager;
import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.registry.FlowRegistry;
import com.vallania.sdk.track.TrackConfig;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;
import com.vallania.sdk.track.db.TrackDatabase;

public final class SdkInitTask implements Runnable {

    /**
     * May be null; then the tracking and campaign databases are not created, but init still goes
     * on.
     */
    public final Context context;
    public final SdkInitConfig config;
    public final SDKInitCallback callback;

    public SdkInitTask(Context context, SdkInitConfig config, SDKInitCallback callback) {
        this.config = config;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            long startTime = System.currentTimeMillis();
            // Set first so each later log call honours the configured level; a null config throws
            // here and goes to the failure path.
            VallaniaLog.setLogLevel(config.logLevel);
            //注册广告流程实现
            FlowEngine flowEngine = FlowEngine.getInstance();
            new FlowRegistry(SdkEnvironment.getInstance().getComponents()).registerTo(flowEngine);
            AdFlowConfig.getInstance();
            //初始化上报数据库
            TrackDbProvider trackDbProvider = TrackDbHolder.holder;
            // Tracking database errors are swallowed, so init continues without it, unlike a
            // failure in the later steps.
            try {
                if (!ObjectUtil.isNull(context)) {
                    trackDbProvider.context = context;
                    (trackDbProvider.trackDb = new TrackDatabase(context)).init();
                }
            } catch (Exception ignored) {
            }
            //初始化 Provider
            ApiProviderManager.getInstance().init();
            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_STARTED);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "SDK initialize has been called with ad unit: ");
            // 检查并加载配置
            AdSettings settings = AdSettingsHolder.INSTANCE;
            // Settings are checked and loaded before the request mode, app key and settings
            // request depend on them.
            settings.checkAndLoad();
            // 设置请求方式
            RequestManager.INSTANCE.requestMode = RequestMode.INIT;
            //配置AppKey
            MetaData metaData = MetaDataHolder.INSTANCE;
            // The app key is stored before the settings request below is issued.
            metaData.appInfo.appKey = config.appKey;

            //初始化广告数据库
            CampaignDbProvider campaignDbProvider = CampaignDbHolder.holder;
            // The campaign database is created only with a context; an exception in its
            // constructor fails the whole init, unlike the tracking database.
            if (!ObjectUtil.isNull(context)) {
                campaignDbProvider.context = context;
                campaignDbProvider.campaignDb = new CampaignDb(context);
            }

            // 开启标签，已初始化成功
            VallaNiaAds.getInitializedFlag().set(true);
            //更新do Not track状态
            TrackConfig.setDoNotTrack(VallaNiaAds.isDoNotTrackStatus());
            TrackManager.getInstance().track(new TrackEvent(null, "INIT_STARTED")
                    .put("describe", "SDK initialization started"));
            // Issued only after the initialized flag and app key are in place.
            settings.request("init", true);

            // 初始化广告类型配置
            AsyncExecutor.execute(new AdTypeSettingInitTask(AdTypeSettingHolder.INSTANCE), "AdTypeSetting-init");

            // 初始化广告位配置
            AsyncExecutor.execute(new AdUnitSettingInitTask(AdUnitSettingHolder.INSTANCE), "AdUnitSetting-init");

            // 清理过期广告缓存
            FileCache.clearExpired();
            // The startupTask from the loaded config is wrapped and scheduled; the steps after it
            // do not wait for it or for the two setting tasks above.
            AsyncExecutor.executeTask(ExecutorUtil.wrap(settings.getConfig().startupTask), true);

            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_FINISHED, "SDK FINISH");
            VallaniaLog.log(VallaniaLog.SdkLogEvent.DEVELOP, "init success");
            //主线程回调
            VallaNiaAds.safeCallbackOnMainThread(callback, true, null);
            // Measured after the success callback is posted, so the duration covers all
            // synchronous init steps.
            long duration = System.currentTimeMillis() - startTime;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "SDK init duration:" + duration);
            TrackManager.getInstance().track(new TrackEvent(null, "INIT_FINISHED")
                    .put("describe", "SDK initialized and ready")
                    .put("duration", duration));
        } catch (Exception e) {
            TrackManager.getInstance().track(new TrackEvent(null, "INIT_FAILED")
                    .put("init_failed_reason", "SDK initialized failed" + e.getMessage()));
            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_FAILED, "SDK initialization failed: " + e.getMessage());
            // Any exception reports failure with error code 10101 and clears the initialized flag
            // in case the exception came after it was set.
            VallaNiaAds.getInitializedFlag().set(false);
            VallaNiaAds.safeCallbackOnMainThread(callback, false, ComponentError.create(10101));
        } finally {
            //结束初始化中的标记
            VallaNiaAds.getInitializingFlag().set(false);
            // Sent on success and on failure; the null check keeps this event from throwing when a
            // null config caused the failure.
            TrackManager.getInstance().track(new TrackEvent(null, "m_init_sdk")
                    .put("app_key", config != null ? config.appKey : "")
                    .put("sdk_version", "2.0.5.1"));
        }
    }
}
