// Stands in for Media3's MP4 creation and modification times (androidx.media3, not served): the two timestamps in
// seconds and the timescale, read from and written to a parcel.
package androidx.media3.container;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media3's class compares both timestamps and the timescale for equality; this stub compares by
 * identity.
 */
public final class Mp4TimestampData implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(25);

    public final long creationTimestampSeconds;
    public final long modificationTimestampSeconds;
    public final long timescale;

    public Mp4TimestampData(Parcel in) {
        this.creationTimestampSeconds = in.readLong();
        this.modificationTimestampSeconds = in.readLong();
        this.timescale = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(creationTimestampSeconds);
        dest.writeLong(modificationTimestampSeconds);
        dest.writeLong(timescale);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
