// Stands in for the media compat library's browsable media item (android.support.v4.media, a nested class under its
// binary name): its flags and description, read from and written to a parcel.
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaBrowserCompat$MediaItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(12);

    public final int flags;
    public final MediaDescriptionCompat description;

    public MediaBrowserCompat$MediaItem(Parcel in) {
        this.flags = in.readInt();
        this.description = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flags);
        description.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
