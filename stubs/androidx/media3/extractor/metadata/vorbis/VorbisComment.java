// Stands in for Media3's vorbis Vorbis comment (androidx.media3, not served): a key and a value, read from and written to a parcel.
package androidx.media3.extractor.metadata.vorbis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media3 has the flac class extend this one instead.
 */
public final class VorbisComment extends androidx.media3.extractor.metadata.flac.VorbisComment {
    public VorbisComment(String key, String value) {
        super(key, value);
    }

    public VorbisComment(Parcel in) {
        super(in);
    }
}
