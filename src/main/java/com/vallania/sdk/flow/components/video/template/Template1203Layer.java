/*
 * Renders the 1203 product template into a container. show inflates the layout, fillViews binds a
 * rounded image, price, savings, title and an animated button, and a PendantLayer then adds the
 * watching or coupon accessory into the layout's pendingLayout slot. Each stage catches its own
 * errors, so the accessory is still added when filling fails. setCallback attaches the click
 * listener to templateLayout, which exists only after show; destroy stops the button animation and
 * releases the image loader.
 */
package com.vallania.sdk.flow.components.video.template;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.download.ImageLoader;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ButtonAnimationUtils;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.components.video.LayerCallback;
import com.vallania.sdk.flow.components.video.VideoMarker;
import com.vallania.sdk.utils.weight.PriceTextView;
import com.vallania.sdk.utils.weight.RoundedImageView;

public final class Template1203Layer implements TemplateLayer {

    /**
     * Kept for its resources when formatting the save text.
     */
    public FrameLayout container;
    /**
     * Holds the container itself, since inflate with attachToRoot returns the root.
     */
    public View rootView;
    public TextView ctaButton;
    public final ImageLoader imageLoader = new ImageLoader();
    /**
     * Click target; stays null until fillViews finds it.
     */
    public View templateLayout;


    @Override
    public final void show(FrameLayout container, TemplateData data) {
        try {
            this.container = container;
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            rootView = inflater.inflate(R.layout.layout_zm_template_1203, container, true);
            fillViews(data);
            try {
                // A missing pendingLayout means a null root, which PendantLayer.show returns on
                // early.
                FrameLayout pendingLayout = rootView.findViewById(R.id.pendingLayout);
                PendantLayer pendantLayer = new PendantLayer();
                pendantLayer.show(pendingLayout, data);
            } catch (Exception ignored) {}
        } catch (Exception ignored) {
        }
    }

    public final void fillViews(TemplateData data) {
        try {
            if (data == null) return;
            View rootView = this.rootView;
            if (rootView.getContext() == null) return;
            this.templateLayout = rootView.findViewById(R.id.templateLayout);

            RoundedImageView templateImage = rootView.findViewById(R.id.templateImage);
            // Radius 4 is passed unconverted, unlike the dp-based radius in Template1202Layer.
            templateImage.setCornerRadius(4);
            String imageUrl = data.getImageUrl();
            try {
                if (TextUtils.isEmpty(imageUrl)) {
                    // INVISIBLE rather than GONE keeps the image's space, so the layout does not
                    // shift.
                    templateImage.setVisibility(View.INVISIBLE);
                } else {
                    // No layer holder is passed here.
                    imageLoader.loadImage(imageUrl, templateImage, null);
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardNativeContainer] fillImage Failed: " + e);
            }

            PriceTextView tvPrice = rootView.findViewById(R.id.tvPrice);
            if (tvPrice != null) {
                if (!TextUtils.isEmpty(data.getPrice())) {
                    tvPrice.setPrice(data.getPrice());
                }
                // Price size 20 and symbol size 14; unlike Template1202Layer, no colours are set.
                tvPrice.setPriceSize(20);
                if (!TextUtils.isEmpty(data.getCurrency())) {
                    tvPrice.setSymbol(data.getCurrency());
                }
                tvPrice.setSymbolSize(14);
                tvPrice.invalidate();
            }

            TextView tvSaveOff = rootView.findViewById(R.id.tvSavePrice);
            if (tvSaveOff != null) {
                // An empty difference hides the savings line.
                String priceDifference = PriceUtils.priceDifference(data.getPrice(), data.getOriginalPrice());
                if (!TextUtils.isEmpty(priceDifference)) {
                    String save = container.getResources().getString(R.string.vallania_ad_template_save);
                    String saveText = String.format(save, data.getCurrency(), priceDifference);
                    tvSaveOff.setText(saveText);
                } else {
                    tvSaveOff.setVisibility(View.GONE);
                }
            }

            TextView title = rootView.findViewById(R.id.templateTitle);
            if (title != null && !TextUtils.isEmpty(data.getTitle())) {
                title.setText(data.getTitle());
            }

            ctaButton = rootView.findViewById(R.id.templateButton);
            // With empty CTA text the button keeps its layout text and is not animated.
            if (ctaButton != null && !TextUtils.isEmpty(data.getCtaText())) {
                ctaButton.setText(data.getCtaText());
                int animationType = data.getButtonAnimationType();
                ButtonAnimationUtils.startAnimation(ctaButton, animationType);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [Template1203Layer] fill 1203 Failed: ", e));
        }
    }


    @Override
    public final void setCallback(LayerCallback callback) {
        try {
            if (templateLayout != null) {
                // Listener tagged 2 for this layer type; nothing attaches if this is called before
                // show.
                AdClickHelper.setClickListener(new ClickActionListener(callback, 2), templateLayout);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Casts to LayerCallback, so a VideoMarker of another type throws ClassCastException.
     */
    public static void notifyClosed(VideoMarker listener, View v) {
        if (listener != null) {
            ((LayerCallback) listener).onTemplateClick();
        }
    }

    @Override
    public final void destroy() {
        // The two cleanup steps are guarded separately, so a failing animation stop still releases
        // the loader.
        try {
            if (ctaButton != null) {
                ButtonAnimationUtils.stopAnimation(ctaButton);
            }
        } catch (Exception ignored) {
        }
        try {
            imageLoader.release();
        } catch (Exception ignored) {
        }
    }
}
