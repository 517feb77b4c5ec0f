/*
 * Sets up the views of a banner video container from an ad response and an optional flow context.
 * initViews first decides whether the close button shows, using the unit setting of the ad model
 * held in the flow context. It then builds a BannerContainerInitConfig from the response's JSON
 * body and video icons. Finally it loads the banner video layout into the container, stores the
 * video holder and ad label views on it, and passes the config to bindConfig. Setup faults fall
 * back to defaults, while failures during view work are logged and rethrown.
 */
package com.vallania.sdk.flow.components.video.strategy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.model.UnitSetting;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Icon;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.components.BannerContainerInitConfig;
import com.vallania.sdk.flow.components.IAdContainer;
import com.vallania.sdk.flow.components.video.BannerVideoContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.mobileads.adflow.AdModel;

import org.json.JSONObject;

import unnamed.Assertions2;
import unnamed.ErrorReporter;

public final class BannerVideoStrategy implements ContainerStrategy {

    /**
     * May be null: accepts ignores it, and initViews reports it and returns before any view work.
     */
    @Nullable public final AdResponse adResponse;
    /**
     * Optional source of the ad model that decides close-button visibility; when it is null the
     * close button is shown.
     */
    @Nullable public final FlowContext flowContext;

    public BannerVideoStrategy(
            @Nullable AdResponse adResponse,
            @Nullable FlowContext flowContext
    ) {
        this.adResponse = adResponse;
        this.flowContext = flowContext;
    }

    @Override
    public boolean accepts(@NonNull IAdContainer container) {
        // Matches on container type alone, so a null adResponse is only caught later, in
        // initViews.
        return container instanceof BannerVideoContainer;
    }

    @Override
    public void initViews(@NonNull IAdContainer container) {
        // A wrong container type stops here; if the assertion call returns, the container is left
        // untouched.
        if (!(container instanceof BannerVideoContainer)) {
            Assertions2.fail("Container must be BannerVideoContainer");
            return;
        }
        if (adResponse == null) {
            ErrorReporter.report("adResponse is null, cannot initialize container");
            return;
        }

        boolean showCloseButton = determineShowClose(flowContext);

        // Null when reading the response throws; bindConfig then receives null.
        BannerContainerInitConfig initConfig = buildInitConfig(adResponse, showCloseButton);

        BannerVideoContainer bannerContainer = (BannerVideoContainer) container;
        try {
            bannerContainer.setContentLayout(R.layout.zm_banner_video_layout);
            // The child lookups and the binding need the layout set just above; with no root view,
            // the container gets no video holder, no label and no config.
            if (bannerContainer.rootView != null) {
                bannerContainer.videoContainer = bannerContainer.rootView.findViewById(R.id.banner_video_container);
                bannerContainer.adLabelView = bannerContainer.rootView.findViewById(R.id.banner_ad_label);
                bannerContainer.bindConfig(bannerContainer.rootView, initConfig);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [BannerVideoContainer] initViews Failed: ", e));
            // Logged first so the failure is traced, then rethrown to the caller.
            throw e;
        }
    }

    /**
     * Example: a unit setting with showCloseMode 1 gives true, and any other mode gives false. No
     * context, no ad model under "default_ad_model", a failed cast or a failed lookup all give
     * true.
     */
    private static boolean determineShowClose(@Nullable FlowContext flowContext) {
        try {
            AdModel adModel = flowContext != null ? (AdModel) flowContext.get("default_ad_model")
                    : null;
            if (adModel != null) {
                String adUnitId = adModel.getAdUnitId();
                AdFormat2 adFormat = AdFormat2.of(adModel.adFormat);
                UnitSetting unitSetting = SettingManager.store.getUnitSetting(adFormat, adUnitId);
                return unitSetting.showCloseMode == 1;
            }
            return true;
        } catch (Exception ignore) {
            return true;
        }
    }

    @Nullable
    private static BannerContainerInitConfig buildInitConfig(
            @NonNull AdResponse adResponse,
            boolean showCloseButton
    ) {
        try {
            BannerContainerInitConfig.CtaConfig ctaConfig = null;
            JSONObject jsonBody = adResponse.getJsonBody();
            if (jsonBody != null) {
                String title = jsonBody.optString("title");
                String description = jsonBody.optString("description");
                String ctaText = jsonBody.optString("cta_text");
                // optString gives an empty string for a missing key, so a CTA config exists only
                // when at least one of the three texts is present; only cta_text "Install" still
                // yields one, with an empty title and description.
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description) || !TextUtils.isEmpty(ctaText)) {
                    ctaConfig = new BannerContainerInitConfig.CtaConfig(title, description, ctaText);
                }
            }

            // Stays null when the response has no video part or that part carries no icons.
            Icon[] icons = null;
            VideoResponse videoResponse = adResponse.getVideoResponse();
            if (videoResponse != null) {
                Icon[] src = videoResponse.getIcon();
                if (src != null) {
                    icons = src;
                }
            }
            BannerContainerInitConfig.Builder builder = new BannerContainerInitConfig.Builder();
            builder.showClose = showCloseButton;
            builder.ctaConfig = ctaConfig;
            builder.icons = icons;
            return new BannerContainerInitConfig(builder);
        } catch (Exception ignore) {
            return null;
        }
    }
}
