/*
 * Fills a product end-card template and loads its main image. fillViews writes price, savings,
 * sold count, title and CTA text from templateData into whichever views are passed. loadMainImage
 * asks the container callback to download the image, then onImageDownloaded decodes it and shows
 * it through EndCardTemplateView. A background task then builds a blurred copy and switches the
 * view to its expanded layout, while any failure collapses the view instead. The destroyed flag,
 * set once by release, is checked at each asynchronous step, so late results are dropped and their
 * bitmaps recycled.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.executor.BackgroundTask;
import com.vallania.sdk.base.common.executor.MainThreadExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.BitmapFileDecoder;
import com.vallania.sdk.base.common.util.ButtonAnimationUtils;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.video.template.PriceUtils;
import com.vallania.sdk.utils.weight.PriceTextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EndCardTemplateDelegate {

    /** 生命周期管理 */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Holds the bitmap last used as background: first the decoded main image, then the blurred
     * copy once it is ready.
     */
    public Bitmap blurBitmap;  // 模糊背景 Bitmap
    public Bitmap mainBitmap;  // 主图 Bitmap

    /**
     * Must be set before fillViews or loadMainImage; both stop early when it is null, and
     * loadMainImage also collapses the view.
     */
    public TemplateData templateData;
    public BaseFullscreenContainer.ContainerCallback callback;

    /**
     * 填充内容
     * 设置价格、节省金额、销量、标题、CTA
     */
    @AnyThread
    public void fillViews(@Nullable PriceTextView tvPrice, @Nullable TextView tvSave, @Nullable TextView tvSold,
                   @Nullable TextView tvTitle, @Nullable TextView tvCta, @Nullable View rootView) {
        try {
            if (templateData == null) return;

            // The context comes from rootView, so a null rootView skips all filling even when the
            // text views exist.
            Context context = rootView != null ? rootView.getContext() : null;
            if (context == null) return;

            int themeColor = context.getResources().getColor(R.color.zm_template_theme_color);

            // 价格 - 主价格大字号
            if (tvPrice != null) {
                // 设置货币符号
                String currency = templateData.getCurrency();
                // A null currency keeps the view's current symbol, while size and colour are still
                // applied.
                if (currency != null) {
                    tvPrice.setSymbol(currency);
                }
                tvPrice.setSymbolSize(14);  // 小字号货币符号
                tvPrice.setSymbolColor(themeColor);

                // 设置价格数字
                String price = templateData.getPrice();
                if (price != null) {
                    tvPrice.setPrice(price);
                }
                tvPrice.setPriceColor(themeColor);
                tvPrice.setPriceSize(24);  // 大字号数字
                tvPrice.setBold(true);

                tvPrice.requestLayout();
                tvPrice.invalidate();
            }

            // 节省金额（Save $xxx）- 仅当有优惠时显示
            if (tvSave != null) {
                // An empty or null difference hides the savings label.
                String saveAmount = PriceUtils.priceDifference(templateData.getPrice(), templateData.getOriginalPrice());
                if (!TextUtils.isEmpty(saveAmount) && rootView != null) {
                    String format = rootView.getResources().getString(R.string.vallania_ad_template_save);
                    // The format string receives the currency first and the amount second.
                    tvSave.setText(String.format(format, templateData.getCurrency(), saveAmount));
                } else {
                    tvSave.setVisibility(View.GONE);
                }
            }

            // 已售数量 - 有数据时显示
            if (tvSold != null) {
                String soldText = templateData.getSoldCountDisplay();
                // This method only ever hides views and never makes them visible again.
                if (!TextUtils.isEmpty(soldText)) {
                    tvSold.setText(soldText);
                } else {
                    tvSold.setVisibility(View.GONE);
                }
            }

            // 产品标题
            if (tvTitle != null) {
                String title = templateData.getTitle();
                if (title != null) {
                    tvTitle.setText(title);
                }
            }

            // CTA 按钮 + 按钮动画
            if (tvCta != null) {
                String ctaText = templateData.getCtaText();
                // Empty or null CTA text falls back to the literal "View More".
                tvCta.setText(TextUtils.isEmpty(ctaText) ? "View More" : ctaText);
                ButtonAnimationUtils.startAnimation(tvCta, templateData.getButtonAnimationType());
            }

        } catch (Throwable e) {
            // Throwable is caught rather than Exception, so even errors are logged here instead of
            // propagating.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> [EndCard2601Delegate] fillViews Failed: ", e));
        }
    }

    /**
     * 加载主图
     * 主图下载完成后，立即用原图显示，同时后台异步生成模糊背景，完成后再切换。
     */
    @AnyThread
    public void loadMainImage(EndCardTemplateView view) {
        try {
            // Without data or a callback no download can start, so the card goes straight to its
            // collapsed layout.
            if (templateData == null || callback == null)  {
                view.collapse();
                return;
            }

            String fileUrl = templateData.getImageUrl();
            if (TextUtils.isEmpty(fileUrl)) {
                view.collapse();
                return;
            }

            // 构建下载请求
            Map<String, Object> params = new HashMap<>();
            // The URL is sent as the file_url parameter of a storage download call, and the result
            // arrives in onImageDownloaded.
            params.put("file_url", fileUrl);
            ApiCallConfig config = new ApiCallConfig("@{Storage.downloadFile()}", true);
            config.defaultParam = params;

            // No callback thread is assumed, because onImageDownloaded posts all view work to the
            // main thread itself.
            callback.requestApi(config, object -> onImageDownloaded(view, object));

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCard2601Delegate] loadMainImage Failed: ", e));
            view.collapse();
        }
    }

    /**
     * Decodes on the calling thread, then posts the display to the main thread and starts the
     * blur. A missing file or an image that cannot be decoded collapses the view.
     */
    public void onImageDownloaded(EndCardTemplateView view, Object result) {
        try {
            if (destroyed.get()) return;
            Bitmap bitmap = null;
            // Only a File result that still exists is decoded; any other result counts as a
            // failure.
            if (result instanceof File file && file.exists()) {
                bitmap = BitmapFileDecoder.decode(file);
            }
            if (bitmap != null) {
                this.mainBitmap = bitmap;
                Bitmap finalBitmap = bitmap;
                // The sharp image is posted first and the background blur later replaces it,
                // though the timing between the two is not fixed.
                MainThreadExecutor.INSTANCE.execute(() -> onMainImageLoaded(view, finalBitmap));
                applyBlurAsync(view, bitmap);
                return;
            }
            MainThreadExecutor.INSTANCE.execute(() -> onMainImageFailed(view));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCard2601Delegate] loadMainImage callback Failed: ", e));
            // An exception takes the fallback path, which collapses the view just like a failed
            // decode.
            MainThreadExecutor.INSTANCE.execute(() -> onLoadFallback(view));
        }
    }

    public void onMainImageFailed(EndCardTemplateView view) {
        if (!destroyed.get()) {
            view.collapse();
        }
    }

    public void onLoadFallback(EndCardTemplateView view) {
        if (!destroyed.get()) {
            view.collapse();
        }
    }

    public void applyBlurAsync(EndCardTemplateView view, Bitmap bitmap) {
        // Skipped after release, so no background work starts.
        if (destroyed.get()) return;
        // 后台生成模糊图，完成后回调
        BackgroundTask task = new BackgroundTask(() -> applyBlurBackground(view, bitmap));
        // The task result is cast to Bitmap. applyBlurBackground returns null on failure, and
        // onBlurReady still expands the view in that case.
        task.callback = result -> onBlurReady(view, (Bitmap) result);
        task.start();
    }

    public void onMainImageLoaded(EndCardTemplateView view, Bitmap bitmap) {
        if (destroyed.get()) {
            // The isRecycled check prevents a second recycle, since release may already have freed
            // this same object through mainBitmap.
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
            return;
        }
        if (bitmap != null) {
            // The main bitmap serves as background until the blurred copy arrives, so blurBitmap
            // and mainBitmap can point to one object.
            this.blurBitmap = bitmap;
            view.setImage(bitmap);
        } else {
            // A null bitmap falls back to the holder's own background through onImageFailed.
            view.onImageFailed();
        }
    }

    /**
     * 应用模糊背景
     */
    @AnyThread
    public Bitmap applyBlurBackground(EndCardTemplateView view, Bitmap mainBitmap) {
        try {
            if (destroyed.get()) return null;
            Context context = view.getContext();
            // Blurs a mutable ARGB_8888 copy so the displayed main bitmap stays untouched; copy
            // returns null if it cannot be made.
            Bitmap copy = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (copy == null) return null;
            // A null context selects the blur overload that takes no context.
            if (context != null) {
                return BitmapFileDecoder.blur(copy, context);
            } else {
                return BitmapFileDecoder.blur(copy);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCard2601Delegate] applyBlurBackground Failed: ", e));
        }
        return null;
    }

    /**
     * 显示展开态
     */
    @AnyThread
    public void onBlurReady(EndCardTemplateView view, Bitmap blurBitmap) {
        // The expanded state runs whether or not the blur succeeded, so a null blurBitmap still
        // expands; a blurred one becomes the background. One that comes after release is recycled.
        if (!destroyed.get()) {
            if (blurBitmap != null) {
                this.blurBitmap = blurBitmap;
                view.setImage(blurBitmap);
            }
            view.showExpanded();
        } else if (blurBitmap != null) {
            blurBitmap.recycle();
        }
    }

    /**
     * 资源释放
     */
    public void release() {
        // compareAndSet makes release idempotent: only the first call frees the bitmaps, and later
        // calls return at once.
        if (!destroyed.compareAndSet(false, true)) return;
        try {
            // 释放位图资源
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                blurBitmap.recycle();
            }
            blurBitmap = null;

            if (mainBitmap != null && !mainBitmap.isRecycled()) {
                mainBitmap.recycle();
            }
            mainBitmap = null;

            // 清空引用
            this.callback = null;
            this.templateData = null;

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [EndCard2601Delegate] destroy Failed: ", e));
        }
    }
}
