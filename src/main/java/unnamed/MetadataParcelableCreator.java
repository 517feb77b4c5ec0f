/*
 * Parcelable.Creator shared by several metadata types, with the type picked by kind. Kinds 0 and 1
 * give URL link frames from the two media libraries, kinds 2 to 5 give Vorbis comments, and any
 * other value gives a WrappedParcelable. createFromParcel and newArray switch on the same kind, so
 * the objects and arrays produced always match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;

public final class MetadataParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public MetadataParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                // Types that expose a public CREATOR are read through it; the others are built
                // with their Parcel constructor, as in case 1.
                return UrlLinkFrame.CREATOR.createFromParcel(parcel);
            case 1:
                return new androidx.media3.extractor.metadata.id3.UrlLinkFrame(parcel);
            case 2:
                return new VorbisComment(parcel);
            case 3:
                return com.google.android.exoplayer2.metadata.flac.VorbisComment.CREATOR.createFromParcel(parcel);
            case 4:
                return com.google.android.exoplayer2.metadata.vorbis.VorbisComment.CREATOR.createFromParcel(parcel);
            case 5:
                return new androidx.media3.extractor.metadata.flac.VorbisComment(parcel);
            // Any kind outside 0 to 5, negative values included, lands here.
            default:
                return new WrappedParcelable(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new UrlLinkFrame[i];
            case 1:
                return new androidx.media3.extractor.metadata.id3.UrlLinkFrame[i];
            case 2:
                return new VorbisComment[i];
            case 3:
                return new com.google.android.exoplayer2.metadata.flac.VorbisComment[i];
            case 4:
                return new com.google.android.exoplayer2.metadata.vorbis.VorbisComment[i];
            case 5:
                return new androidx.media3.extractor.metadata.flac.VorbisComment[i];
            default:
                return new WrappedParcelable[i];
        }
    }
}
