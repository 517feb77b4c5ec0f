/*
 * Builds the native end card shown inside an AdActivity. bindResponse clears the activity's
 * content layout and inflates a portrait or landscape layout based on the response orientation. It
 * then mounts an orientation-specific template and sets up the disclaimer, the click handlers, and
 * the text and icon content from the response's JSON body. Clicks go to the EndCardClickHandler
 * given through setListener, whose presenter reports clicks, closes and skips. destroy releases
 * the template and any open disclaimer popup.
 */
package com.vallania.sdk.flow.components.endcard;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.endcard.template.EndCardTemplate;
import com.vallania.sdk.flow.components.endcard.template.EndCardTemplateHelper;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.callback.ActivityBitmapCallback;
import com.vallania.sdk.flow.context.FlowContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorReporter;

public final class EndCardNativeContainer2 extends BaseFullscreenContainer implements EndCardContainer {
    
    public View ctaView;
    public ImageView bottomIconImage;
    public FrameLayout templateOverlay;
    /**
     * Area whose clicks count as a dismiss rather than an ad click; see setupClickListeners.
     */
    public View fraContainer;

    // View
    public ImageView adIcon;
    public TextView titleView;
    public TextView descriptionView;
    public Button ctaButton;
    public FrameLayout loadingContainer;

    // Interaction
    public EndCardClickHandler listener;
    /**
     * Created on each bindResponse from the orientation and the response; released and nulled in
     * destroy.
     */
    public EndCardTemplate template;
    /**
     * Created on each opening click in toggleDisclaimer and kept so that the next click or destroy
     * can dismiss it.
     */
    public DisclaimerPopup disclaimerPopup;
    /**
     * fillIcon skips its icon request while this is null; it is also handed to the template.
     */
    public FlowContext flowContext;

    public EndCardNativeContainer2(AdActivity activity) {
        super(activity);
    }
    @Override
    public void bindResponse(AdResponse adResponse) {
        // A null response is reported and nothing is removed or inflated, so the content layout
        // stays as it was.
        if (adResponse == null) {
            ErrorReporter.report("adResponse is null");
            return;
        }
        try {
            // 初始化视图
            {
                // 移除所有内容
                this.activity.contentLayout.removeAllViews();
                // 先判断哪种布局
                int ort = adResponse.getOrt();
                // 获取布局
                View root = null;
                // Only ort 2 selects the landscape layout; ort 1 and any other value, for example
                // 0, fall through to activity_zm_end_card2.
                if (ort == 1) {
                    root = this.activity.getLayoutInflater().
                            inflate(R.layout.activity_zm_end_card2, null);
                } else {
                    if (ort == 2) {
                        root = this.activity.getLayoutInflater().
                                inflate(R.layout.activity_zm_end_card2_land_scape, null);
                    } else {
                        root = this.activity.getLayoutInflater().
                                inflate(R.layout.activity_zm_end_card2, null);
                    }
                }
                // 布局内容
                this.activity.contentLayout.addView(root);
                // 模板挂载容器
                templateOverlay = root.findViewById(R.id.template_overlay);
                // 底部图标
                bottomIconImage = root.findViewById(R.id.ed_bottom_icon_image);
                // 行动区域
                ctaView = root.findViewById(R.id.ctaView);
                fraContainer = root.findViewById(R.id.fra_container);
                // 广告内容层
                adIcon = root.findViewById(R.id.ed_ad_icon);
                titleView = root.findViewById(R.id.title);
                descriptionView = root.findViewById(R.id.description);
                ctaButton = root.findViewById(R.id.cta_button);
                // Close按钮
                closeButton = root.findViewById(R.id.ad_close);
                // Loading视图
                loadingContainer = root.findViewById(R.id.view_loading_container);
                // Close按钮
                if (this.closeButton != null)this.closeButton.setVisibility(View.GONE);
                // 初始化模板
                this.template = EndCardTemplateHelper.inflateTemplate(ort, adResponse, templateOverlay, this.callback, ctaView, flowContext);
                // bindClicks receives the listener held at this moment, so setListener must run
                // before bindResponse for the template to get a handler.
                if (this.template != null)this.template.bindClicks(listener);
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardNativeContainer2] initViews Failed: ",e));
            // Layout failures are logged and then rethrown, so the disclaimer, listener and
            // content steps below do not run on a half-built layout.
            throw e;
        }

        // 初始化Disclaimer
        this.initDisclaimer(adResponse);

        // 点击事件
        this.setupClickListeners();

        // 初始化组件内容
        try {
            // 组装数据
            String ctaText = "View More";
            JSONObject jsonBody = adResponse.getJsonBody();
            if (jsonBody != null) {
                String title = jsonBody.optString("title");
                if(titleView != null && !TextUtils.isEmpty(title)){
                    titleView.setText(title);
                }
                String description = jsonBody.optString("description");
                if(descriptionView != null && !TextUtils.isEmpty(description)){
                    descriptionView.setText(description);
                }
                // The "View More" default survives only when the body is null. optString returns
                // an empty string for a missing key, so a body without cta_text leaves the
                // button's layout text unchanged.
                ctaText = jsonBody.optString("cta_text");
                // Icon数据
                this.fillIcon(jsonBody.optString("icon_url"));
            }
            // 按钮文案
            if(ctaButton != null && !TextUtils.isEmpty(ctaText)) {
                ctaButton.setText(ctaText);
            }
        }catch (Exception e){
            // Content errors are only logged; any view not yet filled keeps its layout text.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardNativeContainer2] assembleEndCardInfo Failed: ",e));
        }
    }

    //////////////////////////////////////Disclaimer////////////
    public void initDisclaimer(AdResponse adResponse) {
        // The disclaimer is set up only when the global switch is 1 and the response is an
        // interstitial video or reward ad carrying a disclaimer. In any other case, both
        // disclaimer views are left as the layout defines them.
        try {
            // Check if disclaimer should be shown at all
            if (SettingsHolder2.settings.disclaimerSwitch != 1 || adResponse == null ||
                    (!(adResponse.isInterstitialVideoType() || adResponse.isRewardAdType()))
                    || adResponse.getDisclaimer() == null) {return;}
            // Get disclaimer UI elements
            View disclaimerMenu = this.activity.contentLayout.findViewById(R.id.disclaimerMenu);
            DisclaimerView disclaimerView = this.activity.contentLayout.findViewById(R.id.disclaimerLayout);
            // Configure disclaimer view if it exists
            if (disclaimerView != null) {
                // Landscape (ort 2) uses white text; every other orientation uses grey #8C8C8C.
                int textColor = 2 == adResponse.getOrt() ? Color.WHITE : Color.parseColor("#8C8C8C");
                disclaimerView.show(this.activity.contentLayout,
                        adResponse.getDisclaimer().content,
                        adResponse.getDisclaimer().title,
                        textColor
                );
            }
            // Setup menu click listener
            if (disclaimerMenu != null) {
                disclaimerMenu.setVisibility(View.VISIBLE);
                // The lambda captures this response, so each click builds its popup from that
                // response's disclaimer.
                disclaimerMenu.setOnClickListener(v -> toggleDisclaimer(adResponse, v));
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardNativeContainer2] initDisclaimer Failed: ",e));
        }
    }

    public void fillIcon(String iconUrl) {
        try {
            // 容器null
            if(bottomIconImage == null || TextUtils.isEmpty(iconUrl) || flowContext == null || callback == null)return;
            // 发送请求
            Map<String, Object> params = new HashMap<>();
            // The icon is requested as a download call with the icon URL as file_url. The result
            // goes to an ActivityBitmapCallback that fills bottomIconImage and is given the
            // bundled end-card icon resource.
            params.put("file_url", iconUrl);
            ApiCallConfig downloadReq = new ApiCallConfig("@{Storage.downloadFile()}", true);
            downloadReq.defaultParam = params;
            // Dispatch goes through the container callback, such as an EndCardApiCallback, which
            // passes the call to ApiRegistry with its FlowContext.
            callback.requestApi(downloadReq, new ActivityBitmapCallback(this.activity, bottomIconImage, null, R.mipmap.vallania_end_card_app_icon));
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardNativeContainer2] fillIcon Failed: ",e));
        }
    }

    public void onEndCardClick(View v) {
        if (listener != null) {
            EndCardPresenter presenter = listener.presenter;
            // Type 2 end cards report endcard2_click, and all other types report endcard_click;
            // nothing is sent before a handler is set.
            presenter.sendClickEvent(presenter.endCardType == 2 ? "endcard2_click" : "endcard_click", null);
        }
    }

    @Override
    public void destroy() {
        try {
            try {
                // Nulling the template after release keeps a repeated destroy from releasing it
                // twice.
                if (template != null) {
                    template.release();
                    template = null;
                }

                // Popup dismissal has its own catch, so a failure there is ignored and does not
                // skip later steps.
                try {
                    if (disclaimerPopup != null) {
                        disclaimerPopup.dismiss();
                    }
                } catch (Exception ignored) {
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardNativeContainer2] onDestroy Failed: " + e);
            }
            // super.destroy still runs when releasing the template fails, because the inner
            // handler catches and logs that failure.
            super.destroy();
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardNativeContainer2] destroy Failed: ",e));
        }
    }

    /**
     * The icon and the CTA area count as ad clicks, the close button asks the presenter to close,
     * and fraContainer dismisses; views missing from the layout are skipped.
     */
    public void setupClickListeners() {
        try {
            // 跳转图标
            if (adIcon != null)adIcon.setOnClickListener(v -> onEndCardClick(v));
            // 关闭按钮
            if (closeButton != null) this.closeButton.setOnClickListener(v -> onCloseClick(v));
            // 激活
            if (ctaView != null) AdClickHelper.setClickListener(v -> {
                onEndCardClick(v);
            }, ctaView);
            if (fraContainer != null) AdClickHelper.setClickListener(v -> {
                onDismissClick(v);
            }, fraContainer);
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCardNativeContainer2] setupClickListeners Failed: ",e));
        }
    }

    /**
     * Forwards a skip to the handler; it does nothing before setListener.
     */
    public void onSkipClick(View view) {
        if (listener != null) {
            listener.handleSkip();
        }
    }

    // 处理关闭点击事件
    public void onCloseClick(View view) {
        // Close goes to the handler's presenter, not to a handler method as skip and dismiss do.
        if (listener != null) {
            listener.presenter.handleCloseClick();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    // 处理点击空白区域点击事件
    public void onDismissClick(View view) {
        if (listener != null) {
            listener.handleDismiss();
        }
    }

    public void toggleDisclaimer(AdResponse adResponse, View anchor) {
        Disclaimer disclaimer = adResponse.getDisclaimer();
        try {
            // Clicks alternate: an open popup is dismissed; otherwise a new popup is built from
            // the current disclaimer and anchored to the clicked view.
            if (disclaimerPopup != null && disclaimerPopup.isShowing()) {
                disclaimerPopup.dismiss();
                return;
            }
            disclaimerPopup = new DisclaimerPopup(disclaimer);
            disclaimerPopup.show(anchor);
        } catch (Exception e) {

        }
    }

    @Override
    public void setListener(EndCardClickHandler listener) {
        // The click lambdas read this field when clicked, so a later handler still receives their
        // events, but the template keeps the one passed during bindResponse.
        this.listener = listener;
    }

    @Override
    public View getLoadingView() {
        // Null until bindResponse has inflated a layout containing view_loading_container.
        return this.loadingContainer;
    }
}
