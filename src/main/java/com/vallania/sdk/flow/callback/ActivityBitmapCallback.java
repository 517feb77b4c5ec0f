/*
 * Takes the result of an image download, decodes the file into a Bitmap and hands it to the UI
 * thread of a still-living Activity. onResult checks that the result is an existing File, decodes
 * it and passes the bitmap and file to applyBitmap. applyBitmap resolves the weak references and
 * drops the work if the Activity or ImageView is gone or the Activity is finishing; otherwise it
 * posts a UI-thread task built from this callback, the view and the bitmap. showImage makes the
 * companion view and the ImageView visible and sets the bitmap. Failures are logged, never
 * rethrown, and nothing is shown when a load fails.
 */
package com.vallania.sdk.flow.callback;

import static com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent.CUSTOM;

import android.app.Activity;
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
 * Decodes a downloaded image file and shows it in an ImageView together with a companion view.
 */
public final class ActivityBitmapCallback implements ApiResultCallback {
    /**
     * All three views are held weakly so that a pending download does not keep the Activity or its
     * views alive; each get() may return null once they are collected.
     */
    public final WeakReference activityRef;
    public final WeakReference placeholderRef;
    public final WeakReference viewRef;

    public ActivityBitmapCallback(Activity activity, ImageView imageView, View placeholderView, int defaultImageResId) {
        this.activityRef = new WeakReference(activity);
        this.viewRef = new WeakReference(imageView);
        this.placeholderRef = new WeakReference(placeholderView);
        new WeakReference(Integer.valueOf(defaultImageResId));
    }

    @Override
    public final void onResult(Object outputFile) {

        try {
            // Any result that is not an existing File, including null, is ignored silently; unlike
            // BitmapLoadCallback, no fallback image is shown.
            if ((outputFile instanceof File) && ((File) outputFile).exists()) {
                File bitmapFile = (File) outputFile;
                Bitmap bitmap = BitmapFileDecoder.decode(bitmapFile);
                applyBitmap(bitmap, bitmapFile);
            }
        } catch (Exception e) {
            VallaniaLog.log(CUSTOM, LogMessages2.format("    >> Failed to load icon_url: ", e));
        }
    }


    public final void applyBitmap(Bitmap bitmap, File bitmapFile) {
        try {
            Activity activity = activityRef != null ? (Activity) activityRef.get() : null;
            ImageView imageView = viewRef != null ? (ImageView) viewRef.get() : null;

            // Leave before touching the UI when the Activity or view has been collected or the
            // Activity is being torn down.
            if (activity == null || imageView == null || activity.isDestroyed() || activity.isFinishing()) {return;}

            // A null bitmap means the decoder could not read the file; only the path is logged and
            // the view is left unchanged.
            if (bitmap == null) {
                if (bitmapFile != null) {
                    VallaniaLog.log(CUSTOM, "    >> Failed to decode image: " + bitmapFile.getPath());
                }
                return;
            }

            // View updates must run on the main thread, so the work is handed to runOnUiThread
            // instead of being done on the calling thread.
            activity.runOnUiThread(new com.facebook.login.a(this, imageView, bitmap, 8));
        } catch (Exception e) {
            VallaniaLog.log(CUSTOM, LogMessages2.format("    >> resolveBitMap Failed: ", e));
        }

    }

    public final void showImage(ImageView imageView,Bitmap bitmap) {
        // The companion view is shown even when imageView is null, because this step runs before
        // the null check below.
        if (placeholderRef != null) {
            View placeholderView = placeholderRef != null ? (View) placeholderRef.get() : null;
            if (placeholderView != null){
                placeholderView.setVisibility(View.VISIBLE);
            }
        }

        if(imageView == null) return;
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

}
