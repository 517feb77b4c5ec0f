// Stands in for the media compat library's media description (android.support.v4.media, shrunk: j keeps the
// framework description it was read from): id, texts, icon, extras and media URI, written to a parcel as the
// framework description that the creator reads.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class MediaDescriptionCompat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(13);

    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;
    public Object j;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
            Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MediaDescription framework = (MediaDescription) j;
        if (framework == null) {
            // Unlike the library, which keeps the framework description it builds, this builds a
            // new one on every write and leaves j unset.
            framework = new MediaDescription.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle)
                    .setDescription(description).setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(extras)
                    .setMediaUri(mediaUri).build();
        }
        framework.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
