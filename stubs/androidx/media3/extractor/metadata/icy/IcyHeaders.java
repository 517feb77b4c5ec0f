// Stands in for Media3's ICY stream headers (androidx.media3, not served): bitrate, genre, name, URL, whether the
// stream is public and the metadata interval, read from and written to a parcel.
package androidx.media3.extractor.metadata.icy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media3's class compares all six fields in equals and hashCode; this stub compares by identity.
 */
public final class IcyHeaders implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(4);

    public final int bitrate;
    public final String genre;
    public final String name;
    public final String url;
    public final boolean isPublic;
    public final int metadataInterval;

    public IcyHeaders(Parcel in) {
        this.bitrate = in.readInt();
        this.genre = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.isPublic = in.readInt() != 0;
        this.metadataInterval = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bitrate);
        dest.writeString(genre);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeInt(isPublic ? 1 : 0);
        dest.writeInt(metadataInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
