// Stands in for Media3's flac Vorbis comment (androidx.media3, not served): a key and a value, read from and written to a parcel.
package androidx.media3.extractor.metadata.flac;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements only Parcelable and has no CREATOR, whereas Media3's class is a metadata entry with
 * one.
 */
public class VorbisComment implements Parcelable {
    public final String key;
    public final String value;

    public VorbisComment(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public VorbisComment(Parcel in) {
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
