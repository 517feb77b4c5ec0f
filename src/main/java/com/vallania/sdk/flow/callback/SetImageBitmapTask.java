/*
 * Makes the image view visible and shows the bitmap; run it on the thread that owns the view.
 */
package com.vallania.sdk.flow.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** Shows a decoded bitmap in its view, on the view's thread. */
public final class SetImageBitmapTask implements Runnable {
    private final ImageView imageView;
    private final Bitmap bitmap;

    public SetImageBitmapTask(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The view is made visible first, so an image view that was hidden or gone until its image
        // arrived appears together with it.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }
}
