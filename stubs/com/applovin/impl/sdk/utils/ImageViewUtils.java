// Stand-in for the AppLovin SDK's image view helper (outside code, not served): its posted step e
// shows a loaded bitmap in the image view; b, which nothing in the project describes, does nothing.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    /** A posted step with a view and a URI; nothing describes it, so it does nothing. */
    public static void b(String text, com.applovin.impl.sdk.l sdk, ImageView imageView, android.net.Uri uri) {
    }

    public static void e(com.applovin.impl.sdk.l sdk, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
