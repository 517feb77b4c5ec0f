/*
 * Tests ParcelableFactory, one Parcelable creator whose constructor number picks the type it
 * reads. Each test writes a parcel, either through a type's own writeToParcel or field by field in
 * the order the reader expects. It rewinds the parcel to position zero, reads it back through a
 * factory of the chosen kind, and checks the resulting fields. newArray is checked too, for the
 * element type that each kind's arrays hold.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;
import androidx.activity.result.IntentSenderRequest;
import androidx.media3.extractor.metadata.id3.GeobFrame;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coil.memory.MemoryCache;

/** The one parcelable creator of many types (ParcelableFactory): each kind reads its own type's parcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelableFactoryTest {
    /**
     * Writing leaves the position at the end; resetting it to zero makes createFromParcel read
     * from the first value.
     */
    private static Parcel rewound(Parcel parcel) {
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void metadataListsReadTheirEntriesThroughTheEntryCreators() {
        Parcel exo = Parcel.obtain();
        // Kind 18 reads the exoplayer2 Metadata, and its frame entry through that entry's own
        // creator.
        new Metadata(new TextInformationFrame("TIT2", null, Arrays.asList("A song"))).writeToParcel(exo, 0);
        Metadata read = (Metadata) new ParcelableFactory(18).createFromParcel(rewound(exo));
        assertEquals("A song", ((TextInformationFrame) read.get(0)).values.get(0));

        Parcel media3 = Parcel.obtain();
        // Laid out by hand as a count of one, then the entry as writeParcelable would write it
        // (class name, then its fields), then a trailing long that ends up in c.
        media3.writeInt(1);
        media3.writeString(GeobFrame.class.getName());
        media3.writeString("image/png");
        media3.writeString("a.png");
        media3.writeString("cover");
        media3.writeByteArray(new byte[] {7, 8});
        media3.writeLong(1500L);
        androidx.media3.common.Metadata list = (androidx.media3.common.Metadata) new ParcelableFactory(19).createFromParcel(rewound(media3));
        assertEquals(1500L, list.c);
        assertArrayEquals(new byte[] {7, 8}, ((GeobFrame) list.b[0]).data);
        // Kind 2's newArray gives an array of GeobFrame, the entry type read above.
        assertEquals(GeobFrame[].class, new ParcelableFactory(2).newArray(1).getClass());

        Parcel event = Parcel.obtain();
        // The same kind 19 also reads an EventMessage entry from a Metadata written by its own
        // writeToParcel.
        new androidx.media3.common.Metadata(5L, new EventMessage("urn:t", "v", 2000L, 7L, new byte[] {1})).writeToParcel(event, 0);
        list = (androidx.media3.common.Metadata) new ParcelableFactory(19).createFromParcel(rewound(event));
        assertEquals(7L, ((EventMessage) list.b[0]).id);
    }

    @Test
    public void descriptionsDropTheCarriedMediaUriFromTheirExtras() {
        Bundle carried = new Bundle();
        // The URI is carried in the extras under the media URI key, together with the null-bundle
        // flag.
        carried.putParcelable("android.support.v4.media.description.MEDIA_URI", Uri.parse("https://a.test/song"));
        carried.putBoolean("android.support.v4.media.description.NULL_BUNDLE_FLAG", true);
        Parcel parcel = Parcel.obtain();
        new MediaDescription.Builder().setMediaId("id1").setTitle("Song").setExtras(carried).build().writeToParcel(parcel, 0);
        // The queue item's id follows its description in the parcel, so kind 15 reads the
        // description and then this long.
        parcel.writeLong(42L);
        MediaSessionCompat$QueueItem item = (MediaSessionCompat$QueueItem) new ParcelableFactory(15).createFromParcel(rewound(parcel));
        assertEquals(42L, item.id);
        MediaDescriptionCompat description = item.description;
        assertEquals("id1", description.mediaId);
        assertEquals(Uri.parse("https://a.test/song"), description.mediaUri);
        // Both carried keys are taken out of the extras and the URI becomes mediaUri; with nothing
        // else left, the extras come back null.
        assertNull(description.extras);

        Bundle extra = new Bundle(carried);
        extra.putString("artist", "someone");
        Parcel other = Parcel.obtain();
        new MediaDescription.Builder().setMediaId("id2").setExtras(extra).build().writeToParcel(other, 0);
        MediaDescriptionCompat kept = (MediaDescriptionCompat) new ParcelableFactory(13).createFromParcel(rewound(other));
        assertEquals("someone", kept.extras.getString("artist"));
        // With an extra key of its own present, the extras survive with just that key (size 1),
        // because both carried keys were removed.
        assertEquals(1, kept.extras.size());
    }

    @Test
    public void cacheKeysKeepTheirExtrasInOrderAndVolumeInfoReadsItsOwnOrder() {
        Parcel parcel = Parcel.obtain();
        // Kind 17 reads the key string, a pair count and then that many key/value string pairs,
        // keeping them in the written order.
        parcel.writeString("image-key");
        parcel.writeInt(2);
        parcel.writeString("size");
        parcel.writeString("64");
        parcel.writeString("crop");
        parcel.writeString("center");
        MemoryCache.Key key = (MemoryCache.Key) new ParcelableFactory(17).createFromParcel(rewound(parcel));
        assertEquals("image-key", key.key);
        assertEquals(Arrays.asList("size", "crop"), new ArrayList<>(key.extras.keySet()));

        Parcel volume = Parcel.obtain();
        // The ints 1, 2, 15, 7 and 3 come back in fields b to f as 1, 3, 2, 15, 7: the last
        // written value lands in c.
        volume.writeInt(1);
        volume.writeInt(2);
        volume.writeInt(15);
        volume.writeInt(7);
        volume.writeInt(3);
        ParcelableVolumeInfo read = (ParcelableVolumeInfo) new ParcelableFactory(27).createFromParcel(rewound(volume));
        assertEquals(Arrays.asList(1, 3, 2, 15, 7), Arrays.asList(read.b, read.c, read.d, read.e, read.f));
        // Kind 99's newArray gives PictureFrame arrays, even at length zero.
        assertTrue(new ParcelableFactory(99).newArray(0) instanceof androidx.media3.extractor.metadata.flac.PictureFrame[]);
    }

    @Test
    public void intentSenderRequestIsReadInItsWrittenOrder() throws Exception {
        // The platform's binder constructor: a sender that can be written to a parcel.
        IntentSender sender = IntentSender.class.getConstructor(IBinder.class).newInstance(new Binder());
        // Written in the order the kind 7 reader expects: sender, fill-in intent, flags mask,
        // flags values.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sender, 0);
        parcel.writeParcelable(new Intent("fill"), 0);
        parcel.writeInt(3);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        IntentSenderRequest request = (IntentSenderRequest) new ParcelableFactory(7).createFromParcel(parcel);
        parcel.recycle();
        assertEquals(sender, request.intentSender);
        assertEquals("fill", request.fillInIntent.getAction());
        assertEquals(3, request.flagsMask);
        assertEquals(4, request.flagsValues);
    }
}
