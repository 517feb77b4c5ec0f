// Stands in for the Facebook SDK's shared photo: c its bitmap, d its image URL (one of them is given).
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

import unnamed.SharePhotoBuilder;

public final class SharePhoto {
    public final Bitmap c;
    public final Uri d;

    public SharePhoto(Bitmap bitmap, Uri imageUrl) {
        this.c = bitmap;
        this.d = imageUrl;
    }

    public SharePhoto(SharePhotoBuilder builder) {
        this(builder.bitmap, builder.imageUrl);
    }
}
