/*
 * Decides how an ad click is handled. One way shows a full-size LoadingView in a container and
 * reports hasLoading true; the other throttles clicks against the configured redirect timeout and
 * reports false. handleAdClick is the entry point: it asks needShowLoading, then tries
 * showLoadingView, and falls back to blockQuickClick when either says no. lastClickTime is static,
 * so every caller in the process shares one throttle. setClickListener separately installs either
 * a plain click delegate or a touch-driven one, depending on a settings value.
 */
package com.vallania.sdk.flow.components.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.manager.SettingsManager;
import com.vallania.sdk.base.common.setting.model.config.ClickConfig;
import com.vallania.sdk.base.common.view.LoadingView;

import unnamed.EffectsUtils;

public abstract class AdClickHelper {
    /**
     * Wall-clock time in ms of the last accepted click on the no-loading path. It starts at 0, so
     * the first click passes for any normal timeout, and only blockQuickClick updates it.
     */
    public static long lastClickTime = 0;

    /**
     * 判断是否需要显示loading
     */
    public static boolean needShowLoading(String bannerType,View loadingView) {
        try {
            if (loadingView==null){
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> needShowLoading, loadingContainer is null, return false ");
                return false;
            }
            if (!(loadingView instanceof ViewGroup)){
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,  "    >> needShowLoading, loadingContainer is not a ViewGroup, return false ");
                return false;
            }
            // 判断下配置
            ClickConfig config = SettingsManager.getInstance().getClickConfig();
            // Loading is used only when the loading timeout is strictly longer than the plain one.
            // For example, 3000 and 3000 returns false here. A null config throws, is caught
            // below, and also gives false.
            if (config.redirectTimeOutWithLoading <= config.redirectTimeOut){
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> needShowLoading, redirectTimeOutWithLoading is equal or less redirectTimeOut, return false ");
                return false;
            }

            // Only these three ad types get a loader; any other value returns false. A null
            // bannerType throws in the String switch, which is caught and also yields false.
            switch (bannerType){
                case "interstitial-banner":
                case "interstitial-video":
                case "reward":
                    break;
                default:
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> needShowLoading, return false, adType = " + bannerType);
                    return false;
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> needShowLoading, return true, adType = " + bannerType);
            return true;
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> needShowLoading, return false, Failed: ", e));
        }
        return false;
    }

    /**
     * 显示loading
     */
    public static boolean showLoadingView(View loadingContainer) {
        if (loadingContainer==null) return false;
        try {
            // A non-ViewGroup container returns false. Otherwise handleLoadingFinish clears the
            // container before the new LoadingView is added, so repeated calls never stack
            // loaders.
            if (!(loadingContainer instanceof ViewGroup))
                return false;
            // 重新显示前，先去做下清理工作
            handleLoadingFinish(loadingContainer);

            // 获取gif显示控件
            LoadingView ad = new LoadingView(loadingContainer.getContext());

            // 设置大小
            ViewGroup.LayoutParams lpf = new ViewGroup.LayoutParams(-1, -1);
            // The -1 values are MATCH_PARENT, so the loader fills the container in both
            // directions.
            ad.setLayoutParams(lpf);
            ((ViewGroup) loadingContainer).addView(ad);

            // gif显示时间：redirectTimeOutWithLoading + 1000
            int maxGifMs = SettingsManager.getInstance().getClickConfig().redirectTimeOutWithLoading + 1000;
            // The hide runnable is cleared and then reposted redirectTimeOutWithLoading + 1000 ms
            // later. For example, 5000 gives 6000 ms, one second past the loading redirect
            // timeout.
            ad.removeCallbacks(ad.hideRunnable);
            ad.postDelayed(ad.hideRunnable, maxGifMs);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> showLoadingView, Failed: ", e));
            return false;
        }
        // True means the loader was added and its timer posted. Any exception above returns false,
        // which makes handleAdClick fall back to throttling.
        return true;
    }

    /**
     * 处理快速点击的问题
     */
    public static void blockQuickClick(ClickCallback onLoading) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            int validClickIntervalMs = SettingsManager.getInstance().getClickConfig().redirectTimeOut;
            // The comparison is strict. With redirectTimeOut 1000, a click exactly 1000 ms after
            // the last accepted one is dropped, and one at 1001 ms passes. A dropped click gets no
            // callback at all and leaves lastClickTime unchanged.
            if ((currentTimeMillis - lastClickTime) > validClickIntervalMs) {
                // 更新上次点击时间
                lastClickTime = currentTimeMillis;
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"blockQuickClick，Valid click, callback immediately.");
                // Reports false because no loader is shown on this path.
                onLoading.onResult(false);
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "blockQuickClick， Invalid click，click too soon after the previous click.");
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> blockQuickClick Failed: ", e));
        }
    }

    /**
     * 点击处理
     */
    public static void handleAdClick(String adType, View loadingContainer, ClickCallback onLoading) {
        try {

            // 是否需要显示loading
            if (!needShowLoading(adType,loadingContainer)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> handleAdClick, with no loading");
                blockQuickClick(onLoading);
                return;
            }
            boolean show = showLoadingView(loadingContainer);
            // show loading
            if (show) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> handleAdClick, with loading");
                // The loading path skips blockQuickClick entirely, so it neither checks nor
                // updates lastClickTime.
                onLoading.onResult(true);
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> handleAdClick, with no loading");
                blockQuickClick(onLoading);
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> handleAdClick, Failed: ", e));
        }
    }

    public static void setClickListener(View.OnClickListener listener, View view) {
        if (view == null || listener == null)
            return;
        // A value of 1 installs a plain OnClickListener. Any other value replaces the view's
        // OnTouchListener instead and leaves its click listener untouched. Both delegates hand the
        // view captured here to the listener.
        int viewClickType = SettingsManager.settings.viewClickType;
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, EffectsUtils.concatInt(viewClickType, " viewClickType="));
        if (viewClickType == 1) {
            ClickDelegate clickDelegate = new ClickDelegate(listener, view);
            view.setOnClickListener(clickDelegate);
            return;
        }

        TouchClickDelegate touchClickDelegate = new TouchClickDelegate(listener, view);
        // A single-element array holds the pressed flag that TouchClickHandler changes across
        // events. It is created per call, so each view gets its own flag.
        boolean[] isPressed = {false};
        TouchClickHandler clickVallania = new TouchClickHandler(isPressed, touchClickDelegate);
        view.setOnTouchListener(clickVallania);
    }

    public static void handleLoadingFinish(View loadingContainer) {
        try {
            if (loadingContainer==null)
                return;
            if (loadingContainer instanceof ViewGroup){
                // 移除gif相关信息
                View gifView = ((ViewGroup)loadingContainer).getChildAt(0);
                if (gifView instanceof LoadingView){
                    ((LoadingView)gifView).removeCallbacks(((LoadingView)gifView).hideRunnable);
                    ViewParent parent = gifView.getParent();
                    if ((parent!=null)&&(parent instanceof ViewGroup)){
                        ((ViewGroup)parent).removeView(gifView);
                    }
                }
                ((ViewGroup)loadingContainer).removeAllViews();
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> handleLoadingFinish, Failed: ", e));
        }
    }
}
