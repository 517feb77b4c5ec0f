/*
 * Flow component, run in background thread mode per its annotation, that decides whether a usable
 * cached ad exists before a load. execute rejects auto loads, bidding requests and a missing ad
 * model, asks the database provider to run "deleteByUnitId" for the unit, and then looks for a
 * cached response. Banner and native ads search AdCacheStore directly through findValidResponse;
 * other formats raise a "custom_obtain_current_ad_sessions" event whose handler reports back
 * through CacheVerifyComponent$4. Both paths end in handleQueryResult, which stores a found
 * response as "cached_ad_response" and succeeds if that response or a "memory_cache_ad" entry
 * exists. Every failure is reported with code 20106.
 */
package com.vallania.sdk.flow.components;

import android.text.TextUtils;

import com.vallania.sdk.base.common.AdCacheStore;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.AdResponseStatusManager;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.AdSettings;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.common.util.CacheRegistry;
import com.vallania.sdk.base.common.util.ResponseComparator;
import com.vallania.sdk.base.common.util.ResponseValidator;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.api.DatabaseApiProvider;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.mobileads.adflow.AdModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

@SceneComponent(value = "cache_verify", threadMode = SceneComponent.ThreadMode.BACKGROUND)
public class CacheVerifyComponent extends BaseComponent {

    @Override
    public final void execute(FlowContext context, ComponentExecutor executor, JSONObject params) {
        try {
            VallaniaLog.logDuration(16);
            this.sceneParams = params;
            // A null value means this is not an auto load; a non-Boolean value throws
            // ClassCastException, which the outer catch reports as a failed verification.
            Boolean auto = (Boolean) context.get("is_auto_load");
            if (auto != null) {
                if (auto) {
                    this.onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "auto load can not check cache"), context);
                    return;
                }
            }
            AdModel adModel = (AdModel) context.get("default_ad_model");
            if (adModel == null) {
                this.onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "default_ad_model is null in context"), context);
                return;
            }
            // bidToken must be a String or absent; any non-empty token stops the cache check.
            Object bidToken = context.get("bidToken");
            if (!TextUtils.isEmpty((String) bidToken)) {
                this.onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "bidding request can not check cache"), context);
                return;
            }
            String adUnitId = adModel.getAdUnitId();
            ApiProviderManager manager = ApiProviderManager.getInstance();
            // Created lazily on the shared manager; later components reuse the same provider.
            if (manager.dbApiProvider == null) {
                manager.dbApiProvider = new DatabaseApiProvider();
            }
            // Issued before the adUnitId check below, with the unit id as its argument; its result
            // goes to CacheVerifyComponent$1.
            manager.dbApiProvider.execute("deleteByUnitId", adUnitId, null, context, true, new CacheVerifyComponent$1());

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [CacheVerifyComponent] start, adUnitId = " + adUnitId);
            VallaniaLog.logDuration(17);
            if (TextUtils.isEmpty(adUnitId)) {
                this.onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "Cache Verify, adUnitId is empty"), context);
                return;
            }
            AdFormat2 format2 = AdFormat2.fromType(adModel.adType);
            if (format2 == AdFormat2.BANNER || format2 == AdFormat2.NATIVE) {
                AdSettings settings = SettingsHolder2.settings;
                // A setting of 0 disables verification for that format and any other value enables
                // it, e.g. bannerCacheVerify = 1 lets a banner reach findValidResponse.
                boolean disable = (format2 == AdFormat2.BANNER) ? settings.config.bannerCacheVerify == 0 : settings.config.nativeCacheVerify == 0;
                if (disable) {
                    this.onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "disable CacheVerify for Banner"), context);
                    return;
                }
                // findValidResponse invokes the callback itself, so the result is handled before
                // this call returns.
                findValidResponse(adUnitId, format2, new CacheVerifyComponent$2(this, context, executor));
                return;
            } else {
                VallaniaLog.logDuration(18);
                CacheVerifyComponent$3 callback = new CacheVerifyComponent$3(this, context, executor);
                try {
                    HashMap map = new HashMap<>();
                    map.put("custom_event", "custom_obtain_current_ad_sessions");
                    // The handler receives CacheVerifyComponent$4 under "custom_params"; whatever
                    // it passes to that callback's onResult decides the outcome.
                    map.put("custom_params", new CacheVerifyComponent$4(adUnitId, callback));
                    context.eventHandler.handle(map);
                    return;
                } catch (Exception e) {
                    // If dispatching throws, verification continues as if nothing was found, so
                    // handleQueryResult can still succeed from the memory cache.
                    callback.onResult(null);
                    return;
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Cache verification failed", e);
            this.onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "Cache verification failed " + e.getMessage()), context);
        }
    }

    /**
     * Reads up to cacheQueryLimit cached responses for the unit and, if configured, sorts them
     * with ResponseComparator. It then takes the first one that AdResponseStatusManager has not
     * marked used and that ResponseValidator accepts. The chosen response is marked as in use with
     * cache verify, so another search skips it; any exception yields null.
     */
    public static void findValidResponse(String adUnitId, AdFormat2 format, ApiResultCallback callback){
        try {
            int limit = SettingsHolder2.settings.config.cacheQueryLimit;
            ArrayList cacheList = AdCacheStore.Holder.getInstance().queryByUnitId(limit, adUnitId);
            boolean isBanner = (format == AdFormat2.BANNER);
            // Any format other than BANNER reads the native setting; a value of 1 turns sorting
            // on.
            boolean needSort = isBanner ? SettingsHolder.instance.getBannerConfig().sortBannerCache == 1 : SettingsHolder.instance.getNativeConfig().sortNativeCache == 1;
            if(needSort){
                // makes sure the cache registry is initialised before sorting
                ConcurrentHashMap cache = CacheRegistry.cache;
                Collections.sort(cacheList, new ResponseComparator());
            }
            AdResponse adResponse = null;
            for (Iterator iterator = cacheList.iterator(); iterator.hasNext(); ) {
                AdResponse cacheResponse = (AdResponse)iterator.next();
                // Used responses are skipped before validation, e.g. with entries [A used, B
                // invalid, C valid], C is chosen.
                boolean isUsed = AdResponseStatusManager.isUsed(format, cacheResponse.getId());
                if (!isUsed) {
                    boolean isValid = ResponseValidator.isValid(cacheResponse, true);
                    if (isValid) {
                        adResponse = cacheResponse;
                        break;
                    }
                }
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "custom_obtain_current_ad_sessions, validResponse = " + adResponse);
            if (adResponse != null) {
                AdResponseStatusManager.markAsUsingWithCacheVerify(format, adResponse.getId());
            }
            callback.onResult(adResponse);
        } catch (Exception e) {
            callback.onResult(null);
        }
    }

    /**
     * A found AdResponse wins. Otherwise success depends only on a "memory_cache_ad" entry already
     * in the context, which this method leaves unchanged. A result that is not an AdResponse
     * counts as null.
     */
    public final void handleQueryResult(FlowContext context, Object result, ComponentExecutor executor) {
        try {
            boolean isSuccess;
            try {
                AdResponse response = result instanceof AdResponse ? (AdResponse) result : null;
                if (response != null) {
                    context.put("cached_ad_response", response);
                    isSuccess = true;
                } else {
                    // A value of another type throws here and is treated as failure by the inner
                    // catch.
                    AdResponse memoryCache = (AdResponse) context.get("memory_cache_ad");
                    isSuccess = memoryCache != null;
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "handleQueryResult, e = ", e);
                isSuccess = false;
            }
            VallaniaLog.logDuration(20);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Cache verification finished, componentResult = " + isSuccess);
            if (isSuccess) {
                VallaniaLog.logDuration(21);
                onComponentResult(executor, true, null, context);
            } else {
                VallaniaLog.logDuration(22);
                onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "Current no Cached response"), context);
            }
        } catch (Exception e) {
            onComponentResult(executor, false, ComponentError.createCustomInternalMsg(20106, "Cache verification failed " + e.getMessage()), context);
        }
    }
}
