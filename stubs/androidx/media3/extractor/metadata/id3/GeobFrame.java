// Stands in for Media3's ID3 general encapsulated object frame (androidx.media3, not served): MIME type, file name,
// description and the object's bytes, read from and written to a parcel.
package androidx.media3.extractor.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no frame id and compares by identity; Media3's class extends Id3Frame with id GEOB and
 * compares its fields.
 */
public final class GeobFrame implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(2);

    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(Parcel in) {
        this.mimeType = in.readString();
        this.filename = in.readString();
        this.description = in.readString();
        this.data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(filename);
        dest.writeString(description);
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
