/*
 * Renders the layout_zm_template_1201 template. show inflates it into the container, initViews
 * copies currency, price, savings, sold count, title and CTA text into the views and starts the
 * button animation, and a PendantLayer then adds the accessory into pendingLayout. Unlike the
 * other layers, the whole container receives the click listener, and the image URL is only passed
 * to FileDownloadManager, not displayed. destroy stops the button animation; this layer holds no
 * image loader.
 */
package com.vallania.sdk.flow.components.video.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ButtonAnimationUtils;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.components.video.LayerCallback;
import com.vallania.sdk.flow.components.video.VideoMarker;
import com.vallania.sdk.utils.weight.PriceTextView;

public final class Template201Layer implements TemplateLayer {
    public FrameLayout container;
    /**
     * The container itself, since inflate with attachToRoot returns it; it is also the click
     * target.
     */
    public View rootView;
    public TextView ctaButton;

    @Override
    public final void show(FrameLayout container, TemplateData data) {
        this.container = container;

        // Inflation sits outside any try, so a null container or an inflation error reaches the
        // caller, unlike in the other layers.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        rootView = inflater.inflate(R.layout.layout_zm_template_1201, container, true);

        initViews(data);
        try {
            FrameLayout pendingLayout = rootView.findViewById(R.id.pendingLayout);
            PendantLayer pendantLayer = new PendantLayer();
            pendantLayer.show(pendingLayout, data);
        } catch (Exception ignored) {}
    }

    @Override
    public final void setCallback(LayerCallback callback) {
        if (rootView != null) {
            // Tagged 0; the listener covers the whole container rather than one panel.
            AdClickHelper.setClickListener(new ClickActionListener(callback, 0), rootView);
        }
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
        // Only the animation started in initViews needs stopping.
        if (ctaButton != null) {
            ButtonAnimationUtils.stopAnimation(ctaButton);
        }
    }

    private void initViews(TemplateData data) {
        // Null data, root or context leaves every view at its layout default.
        if (data == null) return;
        try {
            View rootView = this.rootView;
            if (rootView == null) return;

            Context context = rootView.getContext();
            if (context == null) return;

            // Инициализация переменных
            PriceTextView zm_ad_price = rootView.findViewById(R.id.zm_ad_price);
            TextView zm_ad_save_price = rootView.findViewById(R.id.zm_ad_save_price);
            TextView zm_ad_sold_count_display = rootView.findViewById(R.id.zm_ad_sold_count_display);
            TextView title = rootView.findViewById(R.id.zm_template_title);
            ctaButton = rootView.findViewById(R.id.zm_template_button);
            int defColor = context.getResources().getColor(R.color.zm_template_theme_color);


            // Price fields are set without empty checks, unlike Template1202Layer.
            if (zm_ad_price != null) {
                zm_ad_price.setSymbol(data.getCurrency());
                zm_ad_price.setSymbolSize(14);
                zm_ad_price.setSymbolColor(defColor);
                zm_ad_price.setPrice(data.getPrice());
                zm_ad_price.setPriceColor(defColor);
                zm_ad_price.setPriceSize(24);
            }

            if (zm_ad_save_price != null) {
                // An empty difference hides the savings line; otherwise the currency and the
                // difference fill the save string in that order.
                String priceDifference = PriceUtils.priceDifference(data.getPrice(), data.getOriginalPrice());
                if (!TextUtils.isEmpty(priceDifference)) {
                    String save = container.getResources().getString(R.string.vallania_ad_template_save);
                    String saveText = String.format(save, data.getCurrency(), priceDifference);
                    zm_ad_save_price.setText(saveText);
                } else {
                    zm_ad_save_price.setVisibility(View.GONE);
                }
            }

            // The sold count and title are set even when empty, replacing any text from the
            // layout.
            if (zm_ad_sold_count_display != null) {
                String salesText = data.getSoldCountDisplay();
                zm_ad_sold_count_display.setText(salesText);
            }

            if (title != null) title.setText(data.getTitle());

            if (ctaButton != null) {
                ctaButton.setText(data.getCtaText());
                int animationType = data.getButtonAnimationType();
                ButtonAnimationUtils.startAnimation(ctaButton, animationType);
            }

            // The image URL goes to FileDownloadManager with a null second argument; no view here
            // shows the result.
            FileDownloadManager.downloadFileAsync(data.getImageUrl(), null);
        } catch (Throwable e) {
            // Catches Throwable, so any failure above is logged and the remaining bindings are
            // skipped.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.concat("    >> [Template201Layer] initViews Failed: ", e));
        }
    }

}
