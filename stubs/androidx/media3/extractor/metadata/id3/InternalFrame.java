// Stands in for Media3's ID3 internal (COMM-like "----") frame (androidx.media3, not served): domain, description and
// text, read from and written to a parcel.
package androidx.media3.extractor.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no frame id and compares by identity; Media3's class extends Id3Frame with id "----" and
 * compares its fields.
 */
public final class InternalFrame implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(9);

    public final String domain;
    public final String description;
    public final String text;

    public InternalFrame(Parcel in) {
        this.domain = in.readString();
        this.description = in.readString();
        this.text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeString(description);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
