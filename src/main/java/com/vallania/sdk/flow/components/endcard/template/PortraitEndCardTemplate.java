/*
 * Builds the portrait 2601 end card with the same steps as the landscape one. It inflates into the
 * parent, looks up the views, starts with the main image hidden and the card sized to its content,
 * and applies the gradient background. It fills the text through EndCardTemplateDelegate and then
 * starts the main image load with an EndCardTemplateViewController built around this template.
 * bindClicks depends on bind having found the views, and release also stops the CTA button
 * animation.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.util.ButtonAnimationUtils;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.endcard.EndCardCallback;
import com.vallania.sdk.flow.components.endcard.EndCardClickHandler;
import com.vallania.sdk.flow.components.endcard.EndCardPresenter;
import com.vallania.sdk.utils.weight.PriceTextView;

/**
 * 【终局卡 2601 · 竖屏】
 * <p>
 * 标准终局卡（主图 + 信息区 + CTA）。
 * <p>
 * 结构：{@code layout_zm_endcard_2601.xml}
 */
public final class PortraitEndCardTemplate implements EndCardTemplate {

    public View rootView;
    public final EndCardTemplateDelegate state = new EndCardTemplateDelegate();
    /**
     * 运行模式：0=主图模式，1=无主图模式。
     */
    public int mode = 0;

    /**
     * 绑定视图控制句柄。
     */
    public final EndCardTemplateViewController closeHandler = new EndCardTemplateViewController(this);

    // Blur background image
    public ImageView blurBackground;

    // Card container
    public LinearLayout cardContainer;

    // Main image container
    public FrameLayout mainImageContainer;
    public ImageView mainImage;

    // Info container
    public LinearLayout infoContainer;

    // Buttons
    public TextView ctaButton;

    public TextView titleView;
    public PriceTextView priceView;
    public TextView savePriceView;
    public TextView soldCountView;

    @Override
    public void bind(FrameLayout parent, BaseFullscreenContainer.ContainerCallback callback, TemplateData templateData) {
        state.callback = callback;
        state.templateData = templateData;
        templateData.getCouponCode();
        // With attachToRoot true, inflate returns parent itself, so rootView is the container and
        // each findViewById searches everything under it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zm_endcard_2601,
                parent, true);
        rootView = view;
        if (view != null) {
            cardContainer = view.findViewById(R.id.card_container);
            blurBackground = rootView.findViewById(R.id.blur_background);
            mainImageContainer = rootView.findViewById(R.id.main_image_container);
            mainImage = rootView.findViewById(R.id.main_image);
            infoContainer = rootView.findViewById(R.id.info_container);
            ctaButton = rootView.findViewById(R.id.zm_template_button);
            titleView = rootView.findViewById(R.id.zm_template_title);
            priceView = rootView.findViewById(R.id.zm_ad_price);
            savePriceView = rootView.findViewById(R.id.zm_ad_save_price);
            soldCountView = rootView.findViewById(R.id.zm_ad_sold_count_display);
            if (mainImage != null) {
                // The corner radius is 12dp in pixels; for example, density 2.0 gives 24px, and
                // clipping shows those corners.
                float r = 12f * mainImage.getResources().getDisplayMetrics().density;
                mainImage.setOutlineProvider(new PortraitOutlineProvider(r));
                mainImage.setClipToOutline(true);
            }
        }

        // 初始态：主图容器隐藏
        if (mainImageContainer != null) {
            mainImageContainer.setVisibility(View.GONE);
        }
        // 初始态：卡片容器高度包裹内容
        if (cardContainer != null) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
            if (llp != null) {
                // Weight 0 gives the card no share of the parent LinearLayout's spare space, so it
                // keeps only the height its content needs.
                llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llp.weight = 0;
                cardContainer.setLayoutParams(llp);
            }
        }

        // 初始态背景
        applyBackground();

        // 填充资产信息
        state.fillViews(priceView, savePriceView, soldCountView, titleView, ctaButton, rootView);
        // This runs last, after every view field is set, because the controller is built around
        // this template.
        state.loadMainImage(closeHandler);
    }



    @Override
    public boolean isMainMode() {
        // True only while mode is 0, its starting value.
        return mode == 0;
    }

    @Override
    public void bindClicks(EndCardClickHandler click) {
        if (click != null) {
            // 绑定 CTA 事件
            if (ctaButton != null) {
                // The CTA button gets action 0, which runs onCloseClick; the main image gets 1,
                // which runs onCtaClick.
                ctaButton.setOnClickListener(new PortraitClickListener(this, click, 0));
            }
            // 主图点击事件
            if (mainImage != null) {
                mainImage.setOnClickListener(new PortraitClickListener(this, click, 1));
            }
        }
    }

    public final void onCtaClick(EndCardCallback endcard, View it) {
        // 如果对象已销毁，直接返回
        if (state.destroyed.get()) return;
        // 上报终局卡点击事件
        EndCardPresenter presenter = ((EndCardClickHandler) endcard).presenter;
        // The cast holds because the listeners are built with an EndCardClickHandler. Style 2
        // sends endcard2_click and any other style sends endcard_click.
        String message = presenter.endCardStyle == 2 ? "endcard2_click" : "endcard_click";
        presenter.sendClickEvent(message, null);
    }


    public final void onCloseClick(EndCardCallback endcard, View it) {
        // Does nothing once destroyed; otherwise it forwards to handleCtaClick.
        if (state.destroyed.get()) return;
        ((EndCardClickHandler) endcard).handleCtaClick();
    }


    @Override
    public void release() {
        // The delegate is released first. The views stay attached to the parent; only image
        // drawables and this object's references are dropped.
        state.release();
        if (blurBackground != null) blurBackground.setImageDrawable(null);
        if (mainImage != null) mainImage.setImageDrawable(null);
        // This must come before ctaButton is cleared below, or there would be no reference left to
        // stop the animation through.
        ButtonAnimationUtils.stopAnimation(ctaButton);
        blurBackground = null;

        cardContainer = null;
        mainImageContainer = null;
        mainImage = null;
        infoContainer = null;
        ctaButton = null;
        titleView = null;
        priceView = null;
        savePriceView = null;
        soldCountView = null;
        rootView = null;
    }

    /**
     * 应用背景。
     */
    public void applyBackground() {
        // Sets a top-to-bottom dark gradient on the background view, replacing any image set there
        // before.
        if (state.destroyed.get()) return;
        // 默认渐变背景
        if(blurBackground != null){
            GradientDrawable backgroundDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#1A1A1A"), Color.parseColor("#333333")});
            blurBackground.setImageDrawable(backgroundDrawable);
            blurBackground.setVisibility(View.VISIBLE);
        }
    }

}
