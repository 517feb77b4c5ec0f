/*
 * An ad image described only by its URI: no drawable is supplied, and the scale is fixed at 1.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad image known only by its address; the app loads it.
 */
public final class UrlImage extends NativeAd.Image {
    public final Uri uri;

    public UrlImage(String url) {
        // Uri.parse does not validate its input, so a malformed string still yields a Uri.
        this.uri = Uri.parse(url);
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return 1.0;
    }
}
