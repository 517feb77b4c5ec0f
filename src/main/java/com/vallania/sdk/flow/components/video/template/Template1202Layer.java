/*
 * Renders the 1202 product template. show inflates the layout into a container, then bindViews
 * fills the title, price, savings, sold count, coupon or watching accessory, a rounded main image
 * and an animated call-to-action button from the template data. attach stores a parent view and
 * posts sizeChangedRunnable, which later shrinks that parent to the container height minus the
 * template panel height. The expected order is show first, then setCallback and attach, since both
 * depend on views found in show. destroy cancels the pending resize, stops the button animation
 * and releases the image loader.
 */
package com.vallania.sdk.flow.components.video.template;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class Template1202Layer implements TemplateLayer {

    /**
     * Template panel: its height is subtracted in the resize, and it receives the click listener.
     */
    public LinearLayout templateLayout;
    public FrameLayout mainImageContainer;

    /**
     * The container passed to show, not the inflated layout, because inflate with attachToRoot
     * returns its root.
     */
    public View rootView;
    /**
     * Set only by attach; it is the view the resize targets.
     */
    public ViewGroup parent;
    public TextView ctaButton;
    /**
     * One loader per layer, released in destroy.
     */
    public final ImageLoader imageLoader = new ImageLoader();

    /**
     * A single instance, so destroy removes exactly the runnable that attach posted.
     */
    public final ResizeRunnable sizeChangedRunnable = new ResizeRunnable(this);

    @Override
    public final void show(FrameLayout root, TemplateData data) {
        try {
            // Exceptions here, including those from a null root, are swallowed and leave the layer
            // unbound.
            View view = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_zm_template_1202, root, true);
            templateLayout = view.findViewById(R.id.templateLayout);
            rootView = view;
            bindViews(root, data);
        } catch (Exception ignored) {
        }
    }


    /**
     * Each view is looked up by id and skipped if absent, so a layout missing one field still
     * binds the rest. A Throwable anywhere is logged and stops the remaining steps.
     */
    public final void bindViews(FrameLayout root, TemplateData data) {
        if (data == null) return;
        try {
            View rootView = this.rootView;
            if (rootView == null) return;
            Context context = rootView.getContext();
            if (context == null) return;

            // One theme colour is used for both the price symbol and the amount.
            int defColor = context.getResources().getColor(R.color.zm_template_theme_color);

            TextView titleView = rootView.findViewById(R.id.zm_template_title);
            if (titleView != null && !TextUtils.isEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
            }

            PriceTextView zm_ad_price = rootView.findViewById(R.id.zm_ad_price);
            if (zm_ad_price != null) {
                if (!TextUtils.isEmpty(data.getCurrency())) {
                    zm_ad_price.setSymbol(data.getCurrency());
                }
                // Sizes 14 and 24 are passed as plain numbers; invalidate redraws with the new
                // values.
                zm_ad_price.setSymbolSize(14);
                zm_ad_price.setSymbolColor(defColor);
                if (!TextUtils.isEmpty(data.getPrice())) {
                    zm_ad_price.setPrice(data.getPrice());
                }
                zm_ad_price.setPriceColor(defColor);
                zm_ad_price.setPriceSize(24);
                zm_ad_price.invalidate();
            }


            TextView zm_ad_save_price = rootView.findViewById(R.id.zm_ad_save_price);
            if (zm_ad_save_price != null) {
                // An empty difference hides the savings line; otherwise the save string is
                // formatted with the currency first and the difference second.
                String priceDifference = PriceUtils.priceDifference(data.getPrice(), data.getOriginalPrice());
                if (!TextUtils.isEmpty(priceDifference)) {
                    String save = root.getResources().getString(R.string.vallania_ad_template_save);
                    String saveText = String.format(save, data.getCurrency(), priceDifference);
                    zm_ad_save_price.setText(saveText);
                } else {
                    zm_ad_save_price.setVisibility(View.GONE);
                }
            }


            TextView zm_ad_sold_count_display = rootView.findViewById(R.id.zm_ad_sold_count_display);
            if (zm_ad_sold_count_display != null) {
                String salesText = data.getSoldCountDisplay();
                if (!TextUtils.isEmpty(salesText)) {
                    zm_ad_sold_count_display.setText(salesText);
                } else {
                    zm_ad_sold_count_display.setVisibility(View.GONE);
                }
            }

            LinearLayout couponContainerLl = rootView.findViewById(R.id.coupon_container);
            int accessoryType = data.getAccessoryType();
            // The coupon shows only for accessory type 2 with a non-empty code. Its text is set
            // only for a positive discount: 15 gives "15% off", while 0 keeps the layout's text.
            if (accessoryType == 2) {
                String couponCode = data.getCouponCode();
                TextView couponDescTv = rootView.findViewById(R.id.coupon_desc);
                if (!TextUtils.isEmpty(couponCode)) {
                    if (couponContainerLl != null) {
                        couponContainerLl.setVisibility(View.VISIBLE);
                    }
                    if (couponDescTv != null) {
                        int offValue = data.getCouponDiscount();
                        if (offValue > 0) {
                            couponDescTv.setText(offValue + "% off");
                        }
                    }
                }

            } else {
                couponContainerLl.setVisibility(View.GONE);
            }

            TextView watchingView = rootView.findViewById(R.id.zm_watching_ad_text);
            if (accessoryType == 1) {
                if (watchingView != null) {
                    String watchingText = data.getWatchingAdText();
                    // Same shared counter as PendantLayer. Example: counter 500 plus increment 37
                    // gives 537, so the text reads "537 " followed by the watching text, with the
                    // number capped at 9999.
                    int increment = PriceUtils.random.nextInt(200);
                    int desired = PriceUtils.counter.addAndGet(increment);
                    int clamped = Math.min(desired, 9999);
                    String initialNumber = String.valueOf(clamped);
                    String full = initialNumber + " " + watchingText;

                    SpannableString spannable = new SpannableString(full);
                    int countColor = -15461356;
                    // Only the number, from index 0 to its length, gets the colour; flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannable.setSpan(new ForegroundColorSpan(countColor), 0, initialNumber.length(), 33);

                    watchingView.setText(spannable);
                    watchingView.setVisibility(View.VISIBLE);
                }
            } else {
                if (watchingView != null) {
                    watchingView.setVisibility(View.GONE);
                }
            }

            // Main Image
            mainImageContainer = rootView.findViewById(R.id.main_image_container);
            ImageView mainImage = rootView.findViewById(R.id.main_image);
            if (mainImage != null && !TextUtils.isEmpty(data.getImageUrl())) {

                if (mainImageContainer != null) {
                    mainImageContainer.setVisibility(View.VISIBLE);
                }

                // Converts the 12dp radius to pixels: density 2.0 gives 24 px. Clipping to the
                // outline rounds the image corners.
                float density = context.getResources().getDisplayMetrics().density;
                float radius = 12 * density; // 12dp в пикселях

                // Устанавливаем наш кастомный OutlineProvider
                mainImage.setOutlineProvider(new RoundedOutlineProvider(radius));
                mainImage.setClipToOutline(true);

                // The holder gives the loader a reference back to this layer.
                imageLoader.loadImage(data.getImageUrl(), mainImage, new LayerHolder(this));

            }

            ctaButton = rootView.findViewById(R.id.zm_template_button);
            if (ctaButton != null) {
                String ctaText = data.getCtaText();
                // Falls back to "View More" when the CTA text is empty.
                ctaButton.setText(TextUtils.isEmpty(ctaText) ? "View More" : ctaText);
                int animationType = data.getButtonAnimationType();
                // The animation started here is stopped in destroy.
                ButtonAnimationUtils.startAnimation(ctaButton, animationType);
            }

        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.concat("    >> [Template1202Layer] initViews Failed: ", e));
        }
    }

    @Override
    public final void attach(ViewGroup parent) {
        // The parent must be stored before posting, because the runnable reads it when it runs.
        // Without rootView, meaning show did not run or failed, no resize is scheduled.
        this.parent = parent;
        if (rootView != null) {
            // Posting defers the height reads to a later main-thread turn instead of measuring
            // during attach.
            rootView.post(sizeChangedRunnable);
        }
    }

    @Override
    public final void setCallback(LayerCallback callback) {
        if (templateLayout != null) {
            // Must follow show, which finds templateLayout; the listener is tagged 1 for this
            // layer type.
            AdClickHelper.setClickListener(new ClickActionListener(callback, 1), templateLayout);
        }
    }


    /**
     * Casts the listener to LayerCallback, so a VideoMarker of another type throws
     * ClassCastException; the view argument is not read.
     */
    public static void notifyClosed(VideoMarker listener, View v) {
        if (listener != null) {
            ((LayerCallback) listener).onTemplateClick();
        }
    }


    @Override
    public final void destroy() {
        // 1. Безопасная отмена отложенных задач (Layout)
        try {
            // Each cleanup step has its own try, so one failure does not skip the rest. The
            // runnable is removed from both views because attach posted it on rootView.
            if (mainImageContainer != null) {
                mainImageContainer.removeCallbacks(sizeChangedRunnable);
            }
            if (rootView != null) {
                rootView.removeCallbacks(sizeChangedRunnable);
            }
        } catch (Exception ignored) {
        }

        // 2. Безопасная остановка анимации кнопки
        try {
            if (ctaButton != null) {
                ButtonAnimationUtils.stopAnimation(ctaButton);
            }
        } catch (Exception ignored) {
        }

        // 3. Безопасная очистка загрузчика изображений
        try {
            imageLoader.release();
        } catch (Exception ignored) {
        }
    }
}
