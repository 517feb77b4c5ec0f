/*
 * Builds a horizontal ad template inside a given FrameLayout and fills it from TemplateData: a
 * price with currency symbol, a save label, a title, animated call-to-action text, and an image
 * loaded from a URL or a bundled icon. It then adds a pendant layer. show must run before
 * setCallback, which makes the root clickable through ClickActionListener code 3 and so reaches
 * onRootClick. destroy stops the button animation and releases the image loader.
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
import com.vallania.sdk.base.common.download.ImageLoader;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ButtonAnimationUtils;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.components.video.LayerCallback;
import com.vallania.sdk.flow.components.video.VideoMarker;
import com.vallania.sdk.utils.weight.PriceTextView;
import com.vallania.sdk.utils.weight.RoundedImageView;

public final class HorizontalTemplateLayer implements TemplateLayer {
    public FrameLayout container;
    public View rootView;
    public RoundedImageView imageView;
    public TextView ctaButton;
    public final ImageLoader imageLoader = new ImageLoader();


    @Override
    public final void show(FrameLayout someView,TemplateData templateData) {
        this.container = someView;
        // With attachToRoot true, inflate returns the parent, so rootView is someView itself and
        // the findViewById calls below search the whole container.
        this.rootView = LayoutInflater.from(someView.getContext()).inflate(R.layout.layout_zm_template_horizontal, someView, true);
        if (null != templateData) {
            try {
                Context context = rootView.getContext();
                if (null != context) {
                    imageView = ((RoundedImageView)rootView.findViewById(R.id.zm_template_image));
                    imageView.setCornerRadius(4);
                    PriceTextView priceTextView = (PriceTextView) rootView.findViewById(R.id.zm_ad_price);
                    TextView   priceSaveTextView   =  (TextView) rootView.findViewById(R.id.zm_ad_save_price);
                    TextView    titleTextView   =  (TextView) rootView.findViewById(R.id.zm_template_title);
                    ctaButton=(TextView) rootView.findViewById(R.id.zm_template_button);
                    int color = context.getResources().getColor(R.color.zm_template_theme_color);
                    if (null != priceTextView) {
                        priceTextView.setSymbol(templateData.getCurrency());
                        priceTextView.setSymbolSize(14);
                        priceTextView.setSymbolColor(color);
                        priceTextView.setPrice(templateData.getPrice());
                        priceTextView.setPriceColor(color);
                        priceTextView.setPriceSize(24);

                    }
                    if (null != priceSaveTextView) {
                        // priceDifference gives null unless the price is below the original price,
                        // and then the label is hidden; for example 9.99 against 19.99 yields 10,
                        // which is formatted with the currency.
                        String showPrice = PriceUtils.priceDifference(templateData.getPrice(), templateData.getOriginalPrice());
                        if (!TextUtils.isEmpty(showPrice)) {
                            priceSaveTextView.setText(String.format(container.getResources().getString(R.string.vallania_ad_template_save), templateData.getCurrency(), showPrice));
                        } else {
                            priceSaveTextView.setVisibility(View.GONE);

                        }
                    }
                    if (null != titleTextView) {
                        titleTextView.setText(templateData.getTitle());
                    }
                    if (null != ctaButton) {
                        ctaButton.setText(templateData.getCtaText());
                        int buttonAnimationType = templateData.getButtonAnimationType();
                        // The animation keeps running until destroy calls stopAnimation on this
                        // same view.
                        ButtonAnimationUtils.startAnimation(ctaButton, buttonAnimationType);
                    }
                    String imageUrl=templateData.getImageUrl();

                    try {
                        if(imageView!=null){
                            // Without an image URL a bundled app icon is shown instead of loading
                            // anything.
                            if(TextUtils.isEmpty(imageUrl)){
                                imageView.setImageResource(R.mipmap.vallania_end_card_app_icon_b);
                            }else{
                                imageLoader.loadImage(imageUrl, imageView,null);
                            }
                        }
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [EndCardNativeContainer] fillImage Failed: " + e);
                    }
                }
            }
            catch (Throwable throwable) {
                // Any failure while filling views is logged and swallowed, which can leave the
                // layout partly filled; the pendant layer below is still added.
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,ThrowableFormatter.format("    >> [Template201Layer] initViews Failed: ",throwable));
            }
        }
        // Runs even when templateData is null; any failure here is ignored.
        try {
            FrameLayout pendingLayout=rootView.findViewById(R.id.pendingLayout);
            PendantLayer pendantLayer=new PendantLayer();
            pendantLayer.show(pendingLayout,templateData);
        }catch (Exception e){

        }
    }



    @Override
    public final void setCallback(LayerCallback layerCallback) {
        // Before show has inflated the layout there is no view to listen on, so the callback is
        // dropped.
        if (null == rootView) {
            return;
        }
        // Action code 3 falls through to the default branch of ClickActionListener, which calls
        // onRootClick.
        AdClickHelper.setClickListener(new ClickActionListener(layerCallback, 3), rootView);
    }

    /**
     * Casts the marker back to LayerCallback; a null marker makes the click do nothing.
     */
    public static void onRootClick(VideoMarker videoMarker, View v) {
        if (null != videoMarker) {
            ((LayerCallback) videoMarker).onTemplateClick();
        }
    }

    @Override
    public final void destroy() {
        // Each cleanup step has its own try, so a failure stopping the animation does not skip
        // releasing the image loader.
        try {
            if (null != ctaButton) {
                ButtonAnimationUtils.stopAnimation(ctaButton);
            }
        } catch (Exception e) {
        }

        try {
            imageLoader.release();
        } catch (Exception e) {
        }
    }
}
