/*
 * Sets up the views of a fullscreen video container, such as interstitial or rewarded video, from
 * an ad response. buildFullscreenInitConfig first writes the template id, orientation, button
 * animation type, watching-ad text and accessory type into the response's template data. It then
 * picks the layout and screen orientation from the raw orientation, gathers CTA fields from the
 * JSON body, and reads close-button settings from the unit setting. initViews stores that config
 * on the container, requests the orientation, inflates the layout into the activity's content
 * layout and binds its child views. It then hides the close button, adjusts the texts for rewarded
 * ads, and builds either a template overlay or a CTA area. The settings steps swallow their own
 * faults, while failures during view work are logged and rethrown.
 */
package com.vallania.sdk.flow.components.video.strategy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.setting.model.FormatSetting;
import com.vallania.sdk.base.common.setting.model.TextConfig;
import com.vallania.sdk.base.common.setting.model.UnitSetting;
import com.vallania.sdk.base.common.view.click.ClickDelegateFactory;
import com.vallania.sdk.base.common.view.click.ClickImageView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.FullscreenContainerInitConfig;
import com.vallania.sdk.flow.components.IAdContainer;
import com.vallania.sdk.flow.components.video.FullscreenVideoContainer;
import com.vallania.sdk.ads.banner.LogMessages2;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.Assertions2;
import unnamed.ErrorReporter;

public final class FullscreenVideoStrategy implements ContainerStrategy {

    /**
     * May be null, in which case accepts rejects every container.
     */
    @Nullable public final AdResponse adResponse;

    public FullscreenVideoStrategy(@Nullable AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    @Override
    public boolean accepts(@NonNull IAdContainer container) {
        // Banner video responses are excluded; every other response type is accepted along with a
        // fullscreen video container.
        return container instanceof FullscreenVideoContainer
                && adResponse != null
                && !adResponse.isBannerVideoAdType();
    }

    @Override
    public void initViews(@NonNull IAdContainer container) {
        if (!(container instanceof FullscreenVideoContainer)) {
            Assertions2.fail("Container must be FullScreenVideoContainer");
            return;
        }
        if (adResponse == null) {
            ErrorReporter.report("adResponse is null, cannot initialize container");
            return;
        }

        FullscreenContainerInitConfig initConfig = buildFullscreenInitConfig(adResponse);
        FullscreenVideoContainer videoContainer = (FullscreenVideoContainer) container;
        // A null config means building it threw, so the container is left unchanged.
        if (initConfig == null) {
            ErrorReporter.report("FullscreenContainerInitConfig is null");
            return;
        }

        try {
            // Stored before any view work, so the container keeps the config even if inflating
            // fails later.
            videoContainer.initConfig = initConfig;
            ViewGroup contentContainer = videoContainer.activity.contentLayout;
            contentContainer.removeAllViews();
            Activity activity = videoContainer.activity;
            // The orientation is requested before inflating so the chosen layout matches the
            // screen.
            if (activity != null) {
                activity.setRequestedOrientation(initConfig.orientation);
            }
            // Inflated without a parent; the tree is added to the cleared content layout just
            // below.
            View tempView = videoContainer.activity.getLayoutInflater().inflate(initConfig.layoutId, null);
            videoContainer.adView = tempView;
            if (tempView == null) {
                // This checked exception is caught below and leaves through sneakyThrow, since
                // initViews declares none.
                throw new Exception("temp view is null");
            }
            contentContainer.addView(tempView);
            videoContainer.overlayLayout = tempView.findViewById(R.id.template_overlay);
            videoContainer.containerLayout = tempView.findViewById(R.id.container_video_view);
            videoContainer.rootLayout = tempView.findViewById(R.id.view_loading_container);
            ClickImageView closeView = tempView.findViewById(R.id.ad_close);
            // titleText and the local textView are the same view, the one hidden for rewarded ads.
            TextView textView = videoContainer.titleText = tempView.findViewById(R.id.tv_count);
            videoContainer.descriptionText = tempView.findViewById(R.id.tvRewardTime);
            videoContainer.volumeButton = tempView.findViewById(R.id.ic_volume);
            videoContainer.skipView = tempView.findViewById(R.id.volume_fra);
            videoContainer.progressBar = tempView.findViewById(R.id.video_progress);
            videoContainer.ctaView = tempView.findViewById(R.id.vallania_icon);
            videoContainer.placeholderView = tempView.findViewById(R.id.disclaimerMenu);
            videoContainer.disclaimerView = tempView.findViewById(R.id.disclaimerLayout);

            if (closeView != null) {
                closeView.setVisibility(View.GONE);
                closeView.setClickDelegate(
                        ClickDelegateFactory.createDelegate(initConfig.templateData));
            }
            videoContainer.closeButton = closeView;
            // For rewarded ads the title view is hidden and the description view is shown with
            // empty text.
            if (initConfig.rewardAd) {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                if (videoContainer.descriptionText != null) {
                    videoContainer.descriptionText.setVisibility(View.VISIBLE);
                    videoContainer.descriptionText.setText("");
                }
            }

            // The overlay path is tried first; the CTA area is built only when the config has no
            // close map but does have a CTA config.
            if (initConfig.closeConfigMap != null) {
                videoContainer.inflateTemplateOverlay(initConfig, videoContainer.overlayLayout);
            } else if (initConfig.ctaConfig != null) {
                videoContainer.assembleCtaArea(videoContainer.adView, initConfig.ctaConfig);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [FullScreenVideoContainer] initViews Failed: ", e));
            throw sneakyThrow(e);
        }
    }

    /**
     * Example: an interstitial video response gets the interstitial format's watching-ad text, or
     * the default text config when that format has none. A rewarded response gets the default
     * rewardAdText. Any other type, missing template data or a thrown exception leaves the
     * template data unchanged.
     */
    public static void applyTemplateText(@NonNull AdResponse adResponse) {
        try {
            TemplateData templateData = adResponse.getTemplateData();
            if (templateData == null) {
                return;
            }
            if (adResponse.isInterstitialVideoType()) {
                FormatSetting formatSetting = SettingsHolder.settings.getFormatSetting(AdFormat2.INTERSTITIAL);
                TextConfig textConfig = formatSetting != null ? formatSetting.textConfig : null;
                if (textConfig == null) {
                    textConfig = TextConfig.DEFAULT_TEXT;
                }
                templateData.setWatchingAdText(textConfig.watchingAdText);
            } else if (adResponse.isRewardAdType()) {
                templateData.setWatchingAdText(SettingsHolder.settings.getDefaultText().rewardAdText);
            }
        } catch (Exception ignore) { }
    }

    private static void determineAccessoryType(@NonNull AdResponse adResponse) {
        try {
            TemplateData templateData = adResponse.getTemplateData();
            if (templateData == null) {
                return;
            }
            String adType = adResponse.getAdType();
            // Maps the ad type string to a format for the settings lookup: "native-video" gives
            // NATIVE, "reward" gives REWARDED_VIDEO, and an unknown or null type falls back to
            // INTERSTITIAL.
            AdFormat2 adFormat =
                    "banner-video".equals(adType) || "banner".equals(adType) ? AdFormat2.BANNER :
                            ("native-image".equals(adType) || "native-video".equals(adType)) ? AdFormat2.NATIVE :
                                    "reward".equals(adType) ? AdFormat2.REWARDED_VIDEO : AdFormat2.INTERSTITIAL;
            UnitSetting unitSetting = SettingManager.store.getUnitSetting(adFormat, adResponse.getAdUnitId());
            // 直接使用存储在UnitSetting中的accessoryType值
            templateData.setAccessoryType(unitSetting.accessoryType);
        } catch (Exception ignore) { }
    }

    @Nullable
    private static FullscreenContainerInitConfig buildFullscreenInitConfig(@NonNull AdResponse response) {
        try {
            // Read once and used both for the template data and for the layout choice below.
            int rawOrientation = response.getOrt();
            if (response.getTemplateData() != null) {
                response.getTemplateData().setAdTemplateId(response.getAdTemplateId());
                response.getTemplateData().setOrt(rawOrientation);
            }
            // These three calls change the response's template data in place, so they must run
            // before the builder takes that template data.
            applyButtonAnimationType(response);
            applyTemplateText(response);

            // Determine accessory type from unit setting
            determineAccessoryType(response);

            int layoutResId;
            int orientation;
            // Example: 2 picks the landscape layout and requested orientation 0, Android's
            // landscape value; 1 and any other value pick the vertical layout and 1, Android's
            // portrait value.
            switch (rawOrientation) {
                case 1:
                    layoutResId = R.layout.activity_zm_video_vertical;
                    orientation = 1;
                    break;
                case 2:
                    layoutResId = R.layout.activity_zm_video_land_scape;
                    orientation = 0;
                    break;
                default:
                    layoutResId = R.layout.activity_zm_video_vertical;
                    orientation = 1;
                    break;
            }

            FullscreenContainerInitConfig.CtaConfig ctaConfig = null;
            JSONObject jsonBody = response.getJsonBody();
            // A CTA config is made only when icon_url is non-empty; its other four fields may
            // still be empty strings.
            if (jsonBody != null) {
                String iconUrl = jsonBody.optString("icon_url");
                if (!TextUtils.isEmpty(iconUrl)) {
                    String title = jsonBody.optString("title");
                    String description = jsonBody.optString("description");
                    String cta = jsonBody.optString("cta_text");
                    String image = jsonBody.optString("image_url");
                    ctaConfig = new FullscreenContainerInitConfig.CtaConfig(
                            title, description, cta, iconUrl, image);
                }
            }
            FullscreenContainerInitConfig.Builder builder = new FullscreenContainerInitConfig.Builder();
            builder.rawOrientation = rawOrientation;
            builder.templateData = response.getTemplateData();
            builder.layoutId = layoutResId;
            builder.orientation = orientation;
            builder.rewardAd = response.isRewardAdType();
            builder.ctaConfig = ctaConfig;
            // buildCloseConfigMap returns a map even when its lookup fails, so the builder always
            // receives a non-null close map.
            builder.closeConfigMap = buildCloseConfigMap(response);
            return new FullscreenContainerInitConfig(builder);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Uses the same ad type mapping as determineAccessoryType; missing template data or any
     * failure leaves the animation type unset.
     */
    private static void applyButtonAnimationType(@NonNull AdResponse response) {
        try {
            TemplateData templateData = response.getTemplateData();
            if (templateData == null) {
                return;
            }
            String adType = response.getAdType();
            AdFormat2 adFormat =
                    "banner-video".equals(adType) || "banner".equals(adType) ? AdFormat2.BANNER :
                            ("native-image".equals(adType) || "native-video".equals(adType)) ? AdFormat2.NATIVE :
                                    "reward".equals(adType) ? AdFormat2.REWARDED_VIDEO : AdFormat2.INTERSTITIAL;
            UnitSetting unitSetting = SettingManager.store.getUnitSetting(adFormat, response.getAdUnitId());
            templateData.setButtonAnimationType(unitSetting.buttonAnimationType);
        } catch (Exception ignore) { }
    }

    /**
     * Returns a new map on each call: empty for a null response or a failed lookup, and otherwise
     * holding closeBtClickCount and closeBtHotspot from the unit setting for the response's format
     * and ad unit id.
     */
    public static HashMap<String, Object> buildCloseConfigMap(@Nullable AdResponse response) {
        HashMap<String, Object> closeConfig = new HashMap<>();
        if (response == null) {
            return closeConfig;
        }
        try {
            AdFormat2 adFormat = AdFormat2.of(response.getAdFormat());
            UnitSetting unitSetting = SettingManager.store.getUnitSetting(
                    adFormat, response.getAdUnitId());
            closeConfig.put("closeBtClickCount", unitSetting.closeBtClickCount);
            closeConfig.put("closeBtHotspot", unitSetting.closeBtHotspot);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format(
                    "    >> initConfigData Failed: ", e));
        }
        return closeConfig;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast throws the same object unchanged; callers write throw sneakyThrow(e)
        // so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
