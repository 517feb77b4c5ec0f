// Stands in for the media compat library's session queue item (android.support.v4.media.session, a nested class
// under its binary name): its description and queue id, read from and written to a parcel.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaSessionCompat$QueueItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(15);

    public final MediaDescriptionCompat description;
    public final long id;

    public MediaSessionCompat$QueueItem(Parcel in) {
        this.description = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(in);
        this.id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        description.writeToParcel(dest, flags);
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
