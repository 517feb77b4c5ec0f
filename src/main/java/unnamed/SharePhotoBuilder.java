/*
 * A mutable holder for a photo's bitmap and image URL, filled from an existing SharePhoto by
 * readFrom, which returns the builder so calls can be chained.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.share.model.SharePhoto;

/** The fields of a shared photo while it is built: its bitmap and its image URL. */
public final class SharePhotoBuilder {
    public final int kind;
    public Bitmap bitmap;
    public Uri imageUrl;

    public SharePhotoBuilder(int kind) {
        this.kind = kind;
    }

    /** Takes the photo's fields; a null photo leaves the builder as it is. */
    public SharePhotoBuilder readFrom(SharePhoto photo) {
        if (photo != null) {
            // Copies references only, so the builder and the photo share the same Bitmap object.
            this.bitmap = photo.c;
            this.imageUrl = photo.d;
        }
        return this;
    }
}
