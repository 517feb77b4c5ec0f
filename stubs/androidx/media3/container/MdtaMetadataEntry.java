// Stands in for Media3's MP4 "mdta" metadata entry (androidx.media3, not served): key, value bytes, locale and type
// indicators, read from and written to a parcel.
package androidx.media3.container;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media3's class compares all four fields in equals and hashCode; this stub keeps Object's
 * identity equality.
 */
public final class MdtaMetadataEntry implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(11);

    public final String key;
    public final byte[] value;
    public final int localeIndicator;
    public final int typeIndicator;

    public MdtaMetadataEntry(Parcel in) {
        this.key = in.readString();
        this.value = in.createByteArray();
        this.localeIndicator = in.readInt();
        this.typeIndicator = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeByteArray(value);
        dest.writeInt(localeIndicator);
        dest.writeInt(typeIndicator);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
