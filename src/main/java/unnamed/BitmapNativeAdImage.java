/*
 * Wraps an already loaded BitmapDrawable as a native ad image: the drawable is returned as given,
 * the URI is always Uri.EMPTY and the scale is fixed at 1.0.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

public final class BitmapNativeAdImage extends NativeAd.Image {

    public final BitmapDrawable drawable;

    public BitmapNativeAdImage(BitmapDrawable bitmapDrawable) {
        this.drawable = bitmapDrawable;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final Uri getUri() {
        return Uri.EMPTY;
    }

    @Override
    public final double getScale() {
        return 1.0;
    }
}
