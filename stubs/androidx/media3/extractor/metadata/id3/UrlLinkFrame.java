// Stands in for Media3's ID3 URL link frame (androidx.media3, not served): id, description and URL, read from and written to a parcel.
package androidx.media3.extractor.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only Parcelable here, with no CREATOR; Media3's class is an Id3Frame metadata entry with one.
 */
public final class UrlLinkFrame implements Parcelable {
    public final String id;
    public final String description;
    public final String url;

    public UrlLinkFrame(String id, String description, String url) {
        this.id = id;
        this.description = description;
        this.url = url;
    }

    public UrlLinkFrame(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
