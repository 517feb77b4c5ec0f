/*
 * Takes the result of an image download and shows the decoded Bitmap in an ImageView, falling back
 * to a default appearance when loading fails. onResult decodes an existing File and passes it to
 * applyBitmap, which posts the bitmap to the view's message queue. A missing file, a null bitmap
 * or an exception in onResult leads to showDefaultImage. showDefaultImage runs a UI-thread task
 * only while the Context is a live, non-finishing Activity.
 */
package com.vallania.sdk.flow.callback;

import static com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent.CUSTOM;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.BitmapFileDecoder;
import com.vallania.sdk.flow.api.ApiResultCallback;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Decodes a downloaded image file and shows it in an ImageView.
 */
public final class BitmapLoadCallback implements ApiResultCallback {
    /**
     * Held weakly so that a pending download does not keep the screen alive; showDefaultImage
     * casts this Context to Activity, so with a plain Context that step throws and the error is
     * only logged.
     */
    public final WeakReference contextRef;
    public final WeakReference viewRef;

    public BitmapLoadCallback(Context context, ImageView imageView) {
        this.contextRef = new WeakReference(context);
        this.viewRef = new WeakReference(imageView);
    }

    @Override
    public final void onResult(Object outputFile) {

        try {
            // Anything other than an existing File, including null, is treated as a failed
            // download.
            if ((outputFile instanceof File) && ((File) outputFile).exists()) {
                File bitmapFile = (File) outputFile;
                Bitmap bitmap = BitmapFileDecoder.decode(bitmapFile);
                applyBitmap(bitmap, bitmapFile);
            } else {
                showDefaultImage();
            }
        } catch (Exception e) {
            // A throwing decoder also ends in the fallback, and the error is logged afterwards.
            showDefaultImage();
            VallaniaLog.log(CUSTOM, LogMessages2.format("    >> Failed to load icon_url: ", e));
        }
    }


    public final void applyBitmap(Bitmap bitmap, File bitmapFile) {
        try {
            // If the view has been collected, post below throws and the catch only logs it, with
            // no fallback shown.
            ImageView imageView = (ImageView) viewRef.get();
            if (bitmap == null) {
                if (bitmapFile != null) {
                    VallaniaLog.log(CUSTOM, "    >> Failed to decode image: " + bitmapFile.getPath());
                }
                showDefaultImage();
                return;
            }
            // View.post queues the update on the UI thread through the view's own handler, so this
            // path needs no Activity.
            imageView.post(new SetImageBitmapTask(imageView, bitmap));
        } catch (Exception e) {
            VallaniaLog.log(CUSTOM, LogMessages2.format("    >> resolveBitMap Failed: ", e));
        }
    }

    public final void showDefaultImage() {
        try {
            Activity activity = (Activity) contextRef.get();
            ImageView imageView = (ImageView) viewRef.get();
            // Skip the fallback when the Activity or view is gone or the Activity is being torn
            // down.
            if (activity != null && imageView != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.runOnUiThread(new com.appsflyer.a(imageView, 10));
            }
        } catch (Exception e) {
            VallaniaLog.log(CUSTOM, LogMessages2.format("    >> showDefaultImage Failed: ", e));
        }
    }

    /**
     * Static and takes the view directly, so it needs no callback instance.
     */
    public static void hideImage(ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

}
