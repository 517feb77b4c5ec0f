// Stand-in for the AppLovin SDK's image view helper (outside code, not served): its posted step e
// shows a loaded bitmap in the image view; b, the load of an image URI, records the step on the SDK.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    /** Loads the image at the URI for the view; the stand-in records the step on the SDK. */
    public static void b(String text, com.applovin.impl.sdk.l sdk, ImageView imageView, android.net.Uri uri) {
        sdk.calls.add("image:" + uri);
    }

    public static void e(com.applovin.impl.sdk.l sdk, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
