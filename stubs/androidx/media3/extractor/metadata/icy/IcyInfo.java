// Stands in for Media3's ICY in-stream info (androidx.media3, not served): the raw metadata bytes, the title and the
// URL, read from and written to a parcel.
package androidx.media3.extractor.metadata.icy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media3's class sets a non-null title into the media metadata and compares the raw bytes for
 * equality; this stub does neither.
 */
public final class IcyInfo implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(6);

    public final byte[] rawMetadata;
    public final String title;
    public final String url;

    public IcyInfo(Parcel in) {
        this.rawMetadata = in.createByteArray();
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(rawMetadata);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
