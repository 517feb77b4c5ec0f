// Stands in for Media3's FLAC picture block (androidx.media3, not served): picture type, MIME type, description,
// size, colour depth and count, and the picture's bytes, read from and written to a parcel.
package androidx.media3.extractor.metadata.flac;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media3's class puts pictureData into the media metadata as artwork and compares all fields in
 * equals; this stub does neither.
 */
public final class PictureFrame implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(29);

    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int depth;
    public final int colors;
    public final byte[] pictureData;

    public PictureFrame(Parcel in) {
        this.pictureType = in.readInt();
        this.mimeType = in.readString();
        this.description = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.depth = in.readInt();
        this.colors = in.readInt();
        this.pictureData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pictureType);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(depth);
        dest.writeInt(colors);
        dest.writeByteArray(pictureData);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
