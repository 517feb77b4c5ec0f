/*
 * Native ad image that carries only a URI: getDrawable returns null and getScale returns a fixed
 * 1.0, so the image is reachable only through getUri.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeImage extends NativeAd.Image {

    public final Uri uri;

    public NativeImage(Uri uri) {
        this.uri = uri;
    }

    public final Drawable getDrawable() {
        return null;
    }

    public final double getScale() {
        return 1.0d;
    }

    public final Uri getUri() {
        return this.uri;
    }
}
