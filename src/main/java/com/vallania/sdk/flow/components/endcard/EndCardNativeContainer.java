/*
 * Builds the native full-screen end card inside the activity's content layout. bindResponse clears
 * the layout, inflates a portrait or landscape variant and looks up its views. It then tries to
 * put a template into the overlay, which hides the default card parts. It wires the disclaimer and
 * click listeners and, only when no template was made, fills the title, description, CTA text and
 * images from the response JSON. Clicks reach the presenter through the EndCardClickHandler given
 * to setListener. Images load through callback.requestApi with a Storage.downloadFile call, and
 * destroy releases the template and popup before the base class cleanup.
 */
package com.vallania.sdk.flow.components.endcard;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.pop.DisclaimerPopup;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.callback.ActivityBitmapCallback;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.endcard.template.EndCardTemplate;
import com.vallania.sdk.flow.components.endcard.template.EndCardTemplateHelper;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.context.FlowContext;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ErrorReporter;

public final class EndCardNativeContainer extends BaseFullscreenContainer implements EndCardContainer {
    /**
     * Null until setListener runs, and every on...Click method does nothing while it is null.
     */
    public EndCardClickHandler clickHandler;
    public FrameLayout templateOverlay;
    public EndCardTemplate template;

    public DisclaimerPopup disclaimerPopup;
    public ImageView endCardImage, bottomIconImage, adIconImage;
    public Button ctaButton;

    public View ctaView, containerFrame;
    public FlowContext adContext;
    public TextView titleView, descriptionView;
    public FrameLayout loadingContainer;

    /**
     * When false, bindResponse never tries a template and always fills the default layout from the
     * JSON.
     */
    public boolean useTemplate = true;

    public EndCardNativeContainer(AdActivity activity) {
        super(activity);
    }

    @Override
    public void bindResponse(AdResponse adResponse) {
        // A null response is reported and the existing views are left untouched.
        if (adResponse==null) {
            ErrorReporter.report("adResponse is null");
            return;
        }
        try {
            ViewGroup root = activity.contentLayout;
            // Clearing the root first means binding again replaces the layout instead of stacking
            // a second one.
            root.removeAllViews();
            int orient = adResponse.getOrt();
            View content;

            // Only an orientation of 2 selects the landscape layout; 1 and any other value use the
            // portrait layout.
            if (orient == 1) {
                content = activity.getLayoutInflater().inflate(R.layout.activity_zm_end_card1, null);
            } else {
                content = orient != 2 ? activity.getLayoutInflater().inflate(R.layout.activity_zm_end_card1, null) : activity.getLayoutInflater().inflate(R.layout.activity_zm_end_card1_land_scape, null);
            }
            root.addView(content);
            templateOverlay = content.findViewById(R.id.template_overlay);
            endCardImage = content.findViewById(R.id.endcard_container_img);
            bottomIconImage = content.findViewById(R.id.ed_bottom_icon_image);
            ctaView = content.findViewById(R.id.ctaView);
            containerFrame = content.findViewById(R.id.fra_container);
            adIconImage = content.findViewById(R.id.ed_ad_icon);
            titleView = content.findViewById(R.id.title);
            descriptionView = content.findViewById(R.id.description);
            ctaButton = content.findViewById(R.id.cta_button);
            this.closeButton = content.findViewById(R.id.ad_close);
            loadingContainer = content.findViewById(R.id.view_loading_container);
            // The close button stays hidden until showCloseButton is called, for example by
            // CountdownTask after its countdown.
            if (this.closeButton != null)
                this.closeButton.setVisibility(View.GONE);

            if (useTemplate) {
                // The template may come back null, in which case the default views stay visible
                // and are filled below.
                template = EndCardTemplateHelper.inflateTemplate(orient, adResponse, templateOverlay, this.callback, ctaView, adContext);
                if (template != null) {
                    // The template gets whatever handler is set at this moment, so setListener has
                    // to run before bindResponse for template clicks to reach the presenter.
                    template.bindClicks(clickHandler);
                    View end1 = content.findViewById(R.id.container_end_card1_middle);
                    if (end1!=null) end1.setVisibility(View.GONE);
                    View bordContainer = content.findViewById(R.id.card_view);
                    if (bordContainer!=null) bordContainer.setVisibility(View.GONE);
                    if (endCardImage!=null) endCardImage.setVisibility(View.GONE);
                }
            }
            // The disclaimer and listeners are set up in both the template and non-template paths.
            initDisclaimer(adResponse);
            setupClickListeners();
            if (template == null) {
                try {
                    Companion companion = null;
                    JSONObject jsonBody = adResponse.getJsonBody();
                    String ctaText = "";
                    if (jsonBody != null) {
                        // optString returns an empty string for a missing key, so the isEmpty
                        // checks keep the layout's default text in that case.
                        String title = jsonBody.optString("title");
                        if (titleView != null && !TextUtils.isEmpty(title)) {
                            titleView.setText(title);
                        }
                        String descript = jsonBody.optString("description");
                        if (descriptionView != null && !TextUtils.isEmpty(descript)) {
                            descriptionView.setText(descript);
                        }
                        ctaText = jsonBody.optString("cta_text");
                        String iconUrl = jsonBody.optString("icon_url");
                        fillIcon(iconUrl);

                        VideoResponse videoResp = adResponse.getVideoResponse();
                        if (videoResp!=null) companion = videoResp.getCompanion();
                        // A companion from the video response takes priority over "image_url". If
                        // the companion's static resource is empty, fillImage shows the built-in
                        // end-card image.
                        String imageUrl = companion!=null ? companion.getStaticResource() : jsonBody.optString("image_url");
                        fillImage(imageUrl);
                    } else {
                        // With no JSON body the bottom icon is hidden, and ctaText stays empty, so
                        // the button keeps its layout text.
                        if (bottomIconImage != null) {
                            bottomIconImage.setVisibility(View.GONE);
                        }
                    }
                    if (ctaButton != null && !TextUtils.isEmpty(ctaText)) {
                        ctaButton.setText(ctaText);
                    }
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [EndCardNativeContainer] assembleEndCardInfo Failed: ", e));
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [EndCardNativeContainer] initViews Failed: ", e));
            // Errors while building the layout are rethrown after logging, while errors while
            // filling data are only logged above.
            throw e;
        }
    }


    public void initDisclaimer(AdResponse adResponse) {
        try {
            // The disclaimer appears only when the settings switch is 1, the ad is an interstitial
            // video or reward ad, and a disclaimer is present.
            if (SettingsHolder2.settings.disclaimerSwitch == 1 && adResponse != null && (adResponse.isInterstitialVideoType() || adResponse.isRewardAdType())
                    && adResponse.getDisclaimer() != null) {
                DisclaimerView disclaimerLayout;
                View disclaimer_menu;
                disclaimer_menu = activity.contentLayout.findViewById(R.id.disclaimerMenu);
                disclaimerLayout = activity.contentLayout.findViewById(R.id.disclaimerLayout);
                if (disclaimerLayout!=null) {
                    // -1 is opaque white as an ARGB int, so landscape gets white and every other
                    // orientation gets grey #8C8C8C.
                    int color = adResponse.getOrt() == 2 ? -1 : Color.parseColor("#8C8C8C");
                    disclaimerLayout.show(activity.contentLayout, adResponse.getDisclaimer().content, adResponse.getDisclaimer().title, color);
                }
                if (disclaimer_menu!=null) {
                    disclaimer_menu.setVisibility(View.VISIBLE);
                    disclaimer_menu.setOnClickListener(v -> toggleDisclaimer(adResponse, v));
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [EndCardNativeContainer] initDisclaimer Failed: ", e));
        }
    }


    public void fillIcon(String url) {
        try {
            if (this.bottomIconImage != null && !TextUtils.isEmpty(url)) {
                // Both adContext and the callback are needed; without them no download is
                // requested and the view keeps its layout image.
                if (this.adContext != null && this.callback != null) {
                    HashMap<String, Object> p = new HashMap();
                    p.put("file_url", url);
                    ApiCallConfig cfg = new ApiCallConfig("@{Storage.downloadFile()}", true);
                    cfg.defaultParam = p;
                    ActivityBitmapCallback cb = new ActivityBitmapCallback(activity, this.bottomIconImage, null, R.mipmap.vallania_end_card_app_icon_b);
                    this.callback.requestApi(cfg, cb);
                }

            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [EndCardNativeContainer] fillIcon Failed: ", e));
        }

    }

    public void fillImage(String url) {
        try {
            if (this.endCardImage != null) {
                // An empty URL shows the bundled endcard_img at once, without a network request.
                if(TextUtils.isEmpty(url)) {
                    this.endCardImage.setImageResource(R.mipmap.endcard_img);
                } else {
                    if (this.adContext != null && this.callback != null) {
                        HashMap<String, Object> p = new HashMap();
                        p.put("file_url", url);
                        ApiCallConfig cfg = new ApiCallConfig("@{Storage.downloadFile()}", true);
                        cfg.defaultParam = p;
                        ActivityBitmapCallback cb = new ActivityBitmapCallback(activity, this.endCardImage, null, R.mipmap.endcard_img);
                        this.callback.requestApi(cfg, cb);
                    }

                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [EndCardNativeContainer] fillImage Failed: ", e));
        }

    }

    @Override
    public void destroy() {
        try {
            if (this.template != null) {
                this.template.release();
                // Nulling the field after release keeps a second destroy from releasing the
                // template again.
                this.template = null;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardNativeContainer] onDestroy Failed: " + e);
        }

        try {
            if (this.disclaimerPopup != null) {
                this.disclaimerPopup.dismiss();
            }
        } catch (Exception e) {

        }
        try {
            // The base cleanup runs last, after the template and popup are torn down, and it is
            // guarded separately so their failures cannot skip it.
            super.destroy();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [EndCardNativeContainer] destroy Failed: ", e));
        }

    }

    public void onCloseClick(View v) {
        if (this.clickHandler != null) {
            EndCardPresenter presenter = this.clickHandler.presenter;
            presenter.handleCloseClick();
        }
    }

    /**
     * Sends the same style-based event as a CTA click but without the style-2 video ad click that
     * handleCtaClick adds; onEndCardClick behaves the same way.
     */
    public void onImageClick(View v) {
        if (this.clickHandler != null) {
            EndCardPresenter presenter = this.clickHandler.presenter;
            String event = presenter.endCardStyle == 2 ? "endcard2_click" : "endcard_click";
            presenter.sendClickEvent(event, null);
        }

    }

    public void onCtaClick(View v) {
        if (this.clickHandler != null) {
            this.clickHandler.handleCtaClick();
        }
    }

    public void onBrandClick(View v) {
        if (this.clickHandler != null) {
            this.clickHandler.handleBrandClick();
        }
    }

    public void onEndCardClick(View v) {
        if (this.clickHandler != null) {
            EndCardPresenter presenter = this.clickHandler.presenter;
            String event = presenter.endCardStyle == 2 ? "endcard2_click" : "endcard_click";
            presenter.sendClickEvent(event, null);
        }

    }

    /**
     * Each view gets a TemplateClickListener with its own index (0 ad icon, 1 close, 2 CTA, 3
     * image, 4 frame). The last three are attached through AdClickHelper, while the icon and close
     * button use a plain listener.
     */
    public void setupClickListeners() {
        try {
            if (this.adIconImage != null) {
                this.adIconImage.setOnClickListener(new TemplateClickListener(this, 0));
            }

            if (this.closeButton != null) {
                this.closeButton.setOnClickListener(new TemplateClickListener(this,1));
            }

            if (this.ctaView != null) {
                AdClickHelper.setClickListener(new TemplateClickListener(this,2), this.ctaView);
            }

            if (this.endCardImage != null) {
                AdClickHelper.setClickListener(new TemplateClickListener(this,3), this.endCardImage);
            }

            if (this.containerFrame != null) {
                AdClickHelper.setClickListener(new TemplateClickListener(this,4), this.containerFrame);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.concat("    >> [EndCardNativeContainer] setupClickListeners Failed: ", e));
        }
    }


    /**
     * A popup that is showing is dismissed; otherwise a new popup is built from the response's
     * disclaimer each time and anchored to the tapped view.
     */
    public void toggleDisclaimer(AdResponse adResponse, View v) {
        Disclaimer disclaimer = adResponse.getDisclaimer();

        try {
            if (this.disclaimerPopup != null && this.disclaimerPopup.isShowing()) {
                this.disclaimerPopup.dismiss();
            } else {
                this.disclaimerPopup = new DisclaimerPopup(disclaimer);
                this.disclaimerPopup.show(v);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void setListener(EndCardClickHandler handler) {
        clickHandler = handler;
    }

    @Override
    public View getLoadingView() {
        // May be null if the inflated layout lacks view_loading_container.
        return this.loadingContainer;
    }


    @Override
    public Activity getActivity() {
        // ClickTracker reads this activity as the "view_context" param.
        return activity;
    }
}
