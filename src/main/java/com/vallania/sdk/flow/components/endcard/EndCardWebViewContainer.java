/*
 * Builds the end-card screen that hosts an ad web view inside an ad activity. The constructor
 * clears the activity's content layout and inflates a banner layout into it. It caches that
 * layout's views, hides the countdown, volume and close views, and wires click listeners.
 * bindAdView later places the wrapped web view into its container. Clicks come back through
 * EndCardContainerClickListener to onCloseClick and onIconClick, which do nothing until
 * setListener has supplied a handler. setupDisclaimer, showDisclaimerPopup and destroy share the
 * disclaimerPopup field.
 */
package com.vallania.sdk.flow.components.endcard;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.pop.DisclaimerPopup;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;

import unnamed.ErrorReporter;

public final class EndCardWebViewContainer extends BaseFullscreenContainer implements EndCardContainer {

    /** 广告视图包装 */
    public AdViewWrapper adView;

    /** 广告标识图标 */
    public final ImageView adIcon;

    /** 加载中容器 */
    public final FrameLayout loadingContainer;

    /** WebView 容器 */
    public final FrameLayout webViewContainer;

    /**
     * Last popup built by showDisclaimerPopup; destroy dismisses it if one exists.
     */
    public DisclaimerPopup disclaimerPopup;
    /**
     * Handler supplied by setListener; both click callbacks ignore taps while it is null.
     */
    public EndCardClickHandler listener;

    public EndCardWebViewContainer(AdActivity activity) {
        super(activity);
        try{

        ViewGroup contentLayout = activity.contentLayout;
        // Clears whatever the activity showed before, so the banner layout becomes the only child.
        contentLayout.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the root's XML layout params are not applied; addView
        // below attaches it.
        View bannerView = inflater.inflate(R.layout.activity_zm_fullscreen_endcard_banner, null);

        // 初始化 Banner 布局中的视图引用（构造阶段）
        webViewContainer = bannerView.findViewById(R.id.layout_webview_container);
        // closeButton is inherited from the base container and is assigned here rather than
        // declared in this class.
        closeButton = bannerView.findViewById(R.id.ad_close);
        adIcon = bannerView.findViewById(R.id.ed_ad_icon);
        loadingContainer = bannerView.findViewById(R.id.view_loading_container);

        // 隐藏 Banner 布局中不使用的视图
        bannerView.findViewById(R.id.count_fra).setVisibility(View.GONE);
        bannerView.findViewById(R.id.volume_fra).setVisibility(View.GONE);
        // 关闭按钮默认隐藏
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

        // 将 Banner 布局添加到 RootView
        contentLayout.addView(bannerView);

        // 绑定点击事件
        bindClickListeners();
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardWebViewContainer] initViews Failed: ",e));
            // Rethrows after logging, so a failed inflate fails construction instead of yielding
            // an object with unset final fields.
            throw e;
        }
    }

    @Override
    public void setListener(EndCardClickHandler listener) {
        this.listener = listener;
    }

    @Override
    public void bindAdView(AdViewWrapper adView, EndCardPresenter listener) {
        // A null wrapper is reported and ignored, and any earlier adView stays in place.
        if (adView == null) {
            ErrorReporter.verbose("baseAdView is null");
            return;
        }
        if (webViewContainer != null) {
            try{
            // Stored before addView, so getAdView returns the wrapper even if adding its view then
            // throws.
            this.adView = adView;
            // 添加 WebView 到容器
            View adViewCompat = adView.getAdView();
            // If the wrapper's view already has a parent, addView throws IllegalStateException,
            // which is logged and rethrown.
            webViewContainer.addView(adViewCompat);
            // 设置 WebView 监听器
            this.adView.setAdWebViewListener(listener);
            }catch (Exception e){
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardWebViewContainer] initAndLoadWebView Failed: ",e));
                throw e;
            }
        } else {
            ErrorReporter.verbose("webViewContainerView is null");
        }
    }

    /**
     * Shows the disclaimer only when the global switch equals 1, the response is an
     * interstitial-video or reward ad, and it carries a disclaimer. For example, switch 1 with any
     * other ad type returns early. Failures are logged and not rethrown, so they never abort the
     * end card.
     */
    public void setupDisclaimer(@NonNull AdResponse response) {
        try {
            if (SettingsHolder2.settings.disclaimerSwitch != 1) {
                return;
            }
            if (!response.isInterstitialVideoType() && !response.isRewardAdType()) {
                return;
            }
            if (response.getDisclaimer() == null) {
                return;
            }
            // Both views are looked up in the whole content layout, and each is handled on its own
            // when present.
            View disclaimerMenu = activity.contentLayout.findViewById(R.id.disclaimerMenu);
            DisclaimerView disclaimerView = activity.contentLayout.findViewById(R.id.disclaimerLayout);

            if (disclaimerView != null) {
                // Fixed grey text colour for the inline disclaimer text.
                int fontColor = Color.parseColor("#8C8C8C");
                disclaimerView.show(activity.contentLayout, response.getDisclaimer().content, response.getDisclaimer().title, fontColor);
            }
            if (disclaimerMenu != null) {
                disclaimerMenu.setVisibility(View.VISIBLE);
                // Each tap toggles the popup through showDisclaimerPopup, anchored at the tapped
                // menu view.
                disclaimerMenu.setOnClickListener(v -> showDisclaimerPopup(response, v));
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardWebViewContainer] initDisclaimer Failed: ",e));
        }
    }

    /**
     * 获取加载中容器
     */
    @Override
    public View getLoadingView() {
        return loadingContainer;
    }

    /**
     * 获取广告视图包装对象
     */
    @Override
    public AdViewWrapper getAdView() {
        return adView;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void destroy() {
        try {
            // If adView.destroy throws, the popup dismissal is skipped, but the error is logged
            // and super.destroy still runs.
            try {
                if(adView != null){
                    // 销毁 AdViewWrapper
                    adView.destroy();
                }
                try{
                    if (disclaimerPopup != null) {
                        disclaimerPopup.dismiss();
                    }
                } catch (Exception e) {
                    // 忽略弹窗关闭异常
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewContainer] onDestroy Failed: " + e);
            }
            // Runs after the wrapper and popup teardown; the outer catch logs its own failure.
            super.destroy();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardWebViewContainer] destroy Failed: ",e));
        }
    }

    /**
     * 绑定点击事件监听器
     */
    public void bindClickListeners() {
        // 关闭按钮点击事件
        if (closeButton != null) {
            // Code 0 routes to onCloseClick.
            closeButton.setOnClickListener(new EndCardContainerClickListener(this, 0));
        }

        // 广告图标点击事件
        if (adIcon != null) {
            // Any non-zero code routes to onIconClick; 1 is the code used here.
            adIcon.setOnClickListener(new EndCardContainerClickListener(this, 1));
        }
    }

    /**
     * 关闭按钮点击处理
     */
    public void onCloseClick(View view) {
        if (listener != null) {
            // The close click goes to the handler's presenter, while the icon click below goes to
            // the handler itself.
            listener.presenter.handleCloseClick();
        }
    }

    /**
     * 广告图标点击处理
     */
    public void onIconClick(View view) {
        if (listener != null) {
            listener.handleBrandClick();
        }
    }

    /**
     * 显示或关闭免责声明弹窗
     *
     * @param adResponse 广告响应
     */
    public void showDisclaimerPopup(@NonNull AdResponse adResponse, View view) {
        // If a popup is showing, this tap dismisses it. Otherwise a new popup replaces the field,
        // so a dismissed popup is never shown again.
        Disclaimer disclaimers = adResponse.getDisclaimer();
        try {
            if (disclaimerPopup != null && disclaimerPopup.isShowing()) {
                disclaimerPopup.dismiss();
            } else {
                disclaimerPopup = new DisclaimerPopup(disclaimers);
                disclaimerPopup.show(view);
            }
        } catch (Exception e) {
            // 忽略弹窗异常
        }
    }
}
