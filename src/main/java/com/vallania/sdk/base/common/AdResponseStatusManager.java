/*
 * Keeps a process-wide record of which banner and native ad response IDs are currently in use, so
 * other code can ask whether a response is already taken. markAsUsing and
 * markAsUsingWithCacheVerify add IDs, markAsAllCompleted removes the IDs of the responses held in
 * a flow context, and isUsed queries the set. Each of these first calls isTrackingEnabledForType,
 * which reads the per-format reuse mode from the shared settings. When that mode is off, nothing
 * is added or removed and every ID reads as unused. Failures are logged and swallowed rather than
 * thrown.
 */
package com.vallania.sdk.base.common;

import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.AdSettings;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.mobileads.adflow.AdModel;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 横幅 / 原生广告的返回包 (AdResponse) 的统一状态管理类。
 * 提供标记和查询的功能。
 */
public abstract class AdResponseStatusManager {

    /**
     * 正在使用的响应包 ID 的线程安全集合。
     */
    public static final CopyOnWriteArraySet<String> usedResponseIds = new CopyOnWriteArraySet<>();

    private static final AtomicInteger BANNER_CALL_COUNT = new AtomicInteger(0);
    private static final AtomicInteger NATIVE_CALL_COUNT = new AtomicInteger(0);

    /**
     * 标记某个广告响应包 (AdResponse) 为正在使用。
     * 如果当前广告类型 (Banner/Native) 的 v3 标志关闭，则跳过。
     *
     * @param context    当前的流程上下文。
     * @param responseId AdResponse 的唯一 ID。
     */
    public static void markAsUsing(FlowContext context, String responseId) {
        try {
            // A null context or empty ID is ignored and nothing is marked.
            if (context == null || TextUtils.isEmpty(responseId)) {
                return;
            }

            // The format comes from the context's default ad model; a context without one passes 0
            // to AdFormat2.fromValue.
            AdFormat2 adFormat = getAdTypeFromContext(context);

            // 1. 检查 v3 标志是否关闭
            if (!isTrackingEnabledForType(adFormat) || context.containsKey("show_ad")) {
                // 只在开关打开时缓存
                return;
            }

            // 2. add to set
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] add response to set with v3, id = " + responseId);
            // The set ignores duplicates, so marking an ID twice leaves one entry, and a single
            // removal in markAsAllCompleted clears it.
            usedResponseIds.add(responseId);

        } catch (Exception e) {
            // Any runtime failure here, such as one thrown while reading the settings, is logged
            // and leaves the ID unmarked.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] markAsUsing, Exception = " + e);
        }
    }

    /**
     * 标记广告响应包及其对应的缓存内容全部使用完毕。
     *
     * @param context 当前的流程上下文。
     */
    public static void markAsAllCompleted(FlowContext context) {

        try {
            if(context == null){
                return;
            }
            AdFormat2 adFormat = getAdTypeFromContext(context);

            // 1. 检查 v3 标志是否关闭
            if (!isTrackingEnabledForType(adFormat)) {
                // With tracking off for this format nothing is removed, so IDs added while it was
                // on stay in the set.
                return;
            }

            // Both the live response and the cached one are released, since markAsUsing may have
            // been given either ID.
            if (context.containsKey( "adResponse") ) {
                // A value of another type under this key throws ClassCastException; the catch logs
                // it and the cached-response removal below is skipped.
                AdResponse adResponse = (AdResponse) context.get( "adResponse");
                if (adResponse != null) {
                    String responseId = adResponse.getId();
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] remove adResponse, id = " + responseId);
                    usedResponseIds.remove(responseId);
                }
            }
            if (context.containsKey( "cached_ad_response") ) {
                AdResponse cachedAdResponse = (AdResponse) context.get("cached_ad_response");
                if (cachedAdResponse != null) {
                    String responseId = cachedAdResponse.getId();
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] remove cached_ad_response, id = " + responseId);
                    usedResponseIds.remove(responseId);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] markAsAllCompleted, Exception = " + e);
        }

    }


    /**
     * 检查某个广告响应包 ID 是否正在使用 (即，是否在集合中)。
     *
     * @param adFormat   广告格式。
     * @param responseId AdResponse 的唯一 ID。
     * @return 如果 ID 存在于集合中，返回 true。
     */
    public static boolean isUsed(AdFormat2 adFormat, String responseId) {
        try {
            if (TextUtils.isEmpty(responseId)) {
                return false;
            }

            // With tracking off, every ID reports unused even if it is still in the set.
            if (!isTrackingEnabledForType(adFormat)) {
                return false;
            }
            
            boolean isUsed = usedResponseIds.contains(responseId);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] isUsed , id = " + responseId + "   result = " + isUsed);
            return isUsed;
        }catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] isUsed, Exception = " + e);
        }
        // Reached only after an exception, so a failure counts as not used.
        return false;
    }


    /**
     * Returns true only for BANNER or NATIVE whose reuse mode in SettingsHolder2.settings equals
     * 2. For example, BANNER with bannerResponseReuseMode 2 gives true, and NATIVE with
     * nativeResponseReuseMode 1 gives false. Any other format gives false. There is no try block
     * here, so a missing settings object throws to the caller, and each caller in this class
     * catches and logs it.
     */
    public static boolean isTrackingEnabledForType(AdFormat2 adFormat) {
        // 1. 只处理 Banner 和 Native
        if(!(adFormat == AdFormat2.BANNER || adFormat == AdFormat2.NATIVE)){
            return false;
        }

        AdSettings adRespCacheHit = SettingsHolder2.settings;
        int isBannerNativeEnable = 0;
        if (adFormat == AdFormat2.BANNER) {
            isBannerNativeEnable = adRespCacheHit.config.bannerResponseReuseMode;
        } else if (adFormat == AdFormat2.NATIVE) {
            isBannerNativeEnable = adRespCacheHit.config.nativeResponseReuseMode;
        }
        // 2. 检查 v3 标志是否关闭
        if (isBannerNativeEnable == 2) {
            return true;
        }

        return false;
    }

    /**
     * Reads adType from the AdModel stored under default_ad_model. A missing model, a value of
     * another type, or a null context leaves 0, which is then passed to AdFormat2.fromValue; any
     * cast or null exception is logged first.
     */
    public static AdFormat2 getAdTypeFromContext(FlowContext context) {

        int adTypeValue = 0;
        try {
            AdModel adModel = (AdModel)context.get("default_ad_model");
            if (adModel != null) {
                adTypeValue = adModel.adType;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] getAdTypeWithContext, Exception = " + e);
        }

        return AdFormat2.fromValue(adTypeValue);
    }

    /**
     * 校验缓存使用情况
     * 如果当前广告类型 (Banner/Native) 的 v3 标志关闭，则跳过。
     */
    public static void markAsUsingWithCacheVerify(AdFormat2 adFormat, String responseId) {
        // Unlike markAsUsing, this takes the format directly and has no show_ad exclusion, so the
        // ID is added whenever the format's tracking is on.
        try {
            if (TextUtils.isEmpty(responseId)) {
                return;
            }

            // 1. 检查 v3 标志是否关闭
            if (!isTrackingEnabledForType(adFormat)) {
                // 只在开关打开时缓存
                return;
            }


            // 2. add to set
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] add response to set with CacheVerify, id = " + responseId);
            usedResponseIds.add(responseId);

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdResponseStatusManager] markAsUsing, Exception = " + e);
        }
    }

}
