package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media metadata fragments of GuardedForwardingSource to MetadataRenderer: metadata frames read back from parcels. */
@RunWith(RobolectricTestRunner.class)
public class GtoMMetadataTest {
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void eachKindReadsItsOwnFrameType() {
        UrlLinkFrame link = new UrlLinkFrame("WXXX", "home", "https://example.test/");
        assertEquals(link, new MetadataParcelableCreator(0).createFromParcel(written(link)));
        VorbisComment comment = new VorbisComment("ARTIST", "someone");
        assertEquals(comment, new MetadataParcelableCreator(3).createFromParcel(written(comment)));
        androidx.media3.extractor.metadata.id3.UrlLinkFrame other =
                (androidx.media3.extractor.metadata.id3.UrlLinkFrame) new MetadataParcelableCreator(1)
                        .createFromParcel(written(new androidx.media3.extractor.metadata.id3.UrlLinkFrame("WOAR", "", "https://a.test/")));
        assertEquals("https://a.test/", other.url);
    }

    @Test
    public void unknownKindsWrapTheParcelAndArraysMatchTheKind() {
        Parcel parcel = Parcel.obtain();
        parcel.writeByteArray(new byte[] {1, 2, 3});
        parcel.setDataPosition(0);
        WrappedParcelable wrapped = (WrappedParcelable) new MetadataParcelableCreator(9).createFromParcel(parcel);
        assertArrayEquals(new byte[] {1, 2, 3}, wrapped.bytes);
        assertEquals(com.google.android.exoplayer2.metadata.vorbis.VorbisComment[].class, new MetadataParcelableCreator(4).newArray(2).getClass());
        assertEquals(2, new MetadataParcelableCreator(5).newArray(2).length);
    }
}
