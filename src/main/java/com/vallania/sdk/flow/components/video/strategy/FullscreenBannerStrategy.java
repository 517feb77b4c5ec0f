/*
 * Sets up a fullscreen banner container inside its activity's content layout, for responses of
 * interstitial type. initViews builds a fullscreen config holding close-button settings from the
 * unit setting and clears the content layout. It then inflates the fullscreen banner layout,
 * stores the web view holder, loading container, fallback image and icon views on the container,
 * and adds the inflated tree. The close button, fallback image, counter frame and volume frame
 * start hidden, and the close button gets a click delegate made from the config's template data.
 * Failures during view work are logged and rethrown.
 */
package com.vallania.sdk.flow.components.video.strategy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.model.UnitSetting;
import com.vallania.sdk.base.common.view.click.ClickDelegateFactory;
import com.vallania.sdk.base.common.view.click.ClickImageView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.FullscreenContainerInitConfig;
import com.vallania.sdk.flow.components.IAdContainer;
import com.vallania.sdk.flow.components.banner.FullscreenBannerContainer;
import com.vallania.sdk.ads.banner.LogMessages2;

import java.util.HashMap;

import unnamed.Assertions2;
import unnamed.ErrorReporter;

public final class FullscreenBannerStrategy implements ContainerStrategy {

    /**
     * May be null, in which case accepts rejects every container.
     */
    @Nullable public final AdResponse adResponse;

    public FullscreenBannerStrategy(@Nullable AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    @Override
    public boolean accepts(@NonNull IAdContainer container) {
        // All three must hold: the right container type, a response, and a response of
        // interstitial type.
        return container instanceof FullscreenBannerContainer
                && adResponse != null
                && adResponse.isInterstitialType();
    }

    @Override
    public void initViews(@NonNull IAdContainer container) {
        if (!(container instanceof FullscreenBannerContainer)) {
            Assertions2.fail("Container must be FullscreenBannerContainer");
            return;
        }
        if (adResponse == null) {
            ErrorReporter.report("adResponse is null, cannot initialize container");
            return;
        }

        FullscreenContainerInitConfig initConfig = buildFullscreenInitConfig(adResponse);

        FullscreenBannerContainer bannerContainer = (FullscreenBannerContainer) container;
        try {
            ViewGroup contentContainer = bannerContainer.activity.contentLayout;
            // Cleared first so the tree added at the end of the try replaces earlier content
            // instead of stacking on it.
            contentContainer.removeAllViews();
            int layoutId = initConfig.layoutId;
            // The config built below sets only the close map, so unless it carries a positive
            // layoutId the vertical fullscreen banner layout is used.
            if (layoutId <= 0) {
                layoutId = R.layout.activity_zm_fullscreen_banner_vertical;
            }
            // Inflated without a parent, so the tree has to be added to the content layout
            // explicitly at the end of the try.
            View tempView = bannerContainer.activity.getLayoutInflater().inflate(layoutId, null);
            bannerContainer.webViewContainer = tempView.findViewById(R.id.layout_webview_container);
            bannerContainer.contentView = tempView.findViewById(R.id.view_loading_container);
            ClickImageView closeView = tempView.findViewById(R.id.ad_close);
            bannerContainer.fallbackImage = tempView.findViewById(R.id.img_safety);
            bannerContainer.closeButton2 = tempView.findViewById(R.id.ed_ad_icon);
            // These two frames stay hidden for the banner form.
            tempView.findViewById(R.id.count_fra).setVisibility(View.GONE);
            tempView.findViewById(R.id.volume_fra).setVisibility(View.GONE);

            // The close view starts hidden and gets a delegate only when it exists; the container
            // field is set either way, possibly to null.
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
                closeView.setClickDelegate(
                        ClickDelegateFactory.createDelegate(initConfig.templateData));
            }
            bannerContainer.closeButton = closeView;

            if (bannerContainer.fallbackImage != null) {
                bannerContainer.fallbackImage.setVisibility(View.GONE);
            }
            contentContainer.addView(tempView);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [FullscreenBannerContainer] initViews Failed: ", e));
            throw e;
        }
    }

    @NonNull
    private static FullscreenContainerInitConfig buildFullscreenInitConfig(
            @NonNull AdResponse response
    ) {
        // Created before the try so a failed settings lookup still yields an empty map, not a
        // missing config.
        HashMap<String, Object> closeConfig = new HashMap<>();
        try {
            AdFormat2 adFormat = AdFormat2.of(response.getAdFormat());
            UnitSetting unitSetting = SettingManager.store.getUnitSetting(adFormat, response.getAdUnitId());
            // Both values come straight from the unit setting for the response's format and ad
            // unit id.
            closeConfig.put("closeBtClickCount", unitSetting.closeBtClickCount);
            closeConfig.put("closeBtHotspot", unitSetting.closeBtHotspot);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ThrowableFormatter.format("    >> initConfigData Failed: ", e));
        }
        FullscreenContainerInitConfig.Builder builder = new FullscreenContainerInitConfig.Builder();
        builder.closeConfigMap = closeConfig;
        return new FullscreenContainerInitConfig(builder);
    }
}
