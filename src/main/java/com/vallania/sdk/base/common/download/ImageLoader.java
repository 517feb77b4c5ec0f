/*
 * Fetches an image through FileDownloadManager, decodes it on the download thread, sets it on the
 * main thread and then runs the template layer's step.
 */
package com.vallania.sdk.base.common.download;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.vallania.sdk.base.common.util.BitmapFileDecoder;
import com.vallania.sdk.flow.components.video.template.LayerHolder;
import com.vallania.sdk.flow.components.video.template.LayerRunRunnable;

import java.io.File;

/**
 * Downloads a template's image into its view on the main thread; a template 1202 layer then sizes
 * its parent to the loaded panel. Nothing is applied after release().
 */
public final class ImageLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public void loadImage(String url, ImageView imageView, LayerHolder holder) {
        if (url == null || url.isEmpty() || imageView == null) {
            return;
        }
        FileDownloadManager.downloadFileAsync(url, (File file, String errorMsg) -> {
            Bitmap bitmap = file != null && file.exists() ? BitmapFileDecoder.decode(file) : null;
            mainHandler.post(() -> {
                // release only removes posts that are already queued; a download that ends later
                // still posts, and this flag stops it. A null bitmap, from a failed download or a
                // failed decode, leaves the view unchanged.
                if (released || bitmap == null) {
                    return;
                }
                imageView.setImageBitmap(bitmap);
                if (holder != null) {
                    new LayerRunRunnable(holder).run();
                }
            });
        });
    }

    public void release() {
        released = true;
        // The download is not cancelled: FileDownloadManager keeps the listener, and the ImageView
        // with it, until the download ends.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
