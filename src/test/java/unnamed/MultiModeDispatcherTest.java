/*
 * Tests MultiModeDispatcher, which does a different job depending on the integer passed to its
 * constructor, along with the bundle creators of the media item, clipping and rating types. Each
 * test builds one dispatcher or creator, calls the method for that mode, and checks the result or
 * the exception raised. Bundles are keyed by field index through key, and no state is carried
 * between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The multi-mode dispatcher's roles: codec ranking, bundle restoring, ID3 frame choice, extractor kinds, transport encoding, and deferred providers. */
@RunWith(RobolectricTestRunner.class)
public class MultiModeDispatcherTest {
    /**
     * Bundle keys are field indices written in base 36, so field 12 becomes "c" and field 8 stays
     * "8"; the restoring code must look up the same strings.
     */
    private static String key(int field) {
        return Integer.toString(field, 36);
    }

    @Test
    public void softwareCodecsRankFirstAndOnlyTheWideModesCountBothPrefixes() {
        // The same c2.android name scores 1 in mode 0 but 0 in mode 1, so the mode decides which
        // name prefixes count as software.
        assertEquals(1, new MultiModeDispatcher(0).getCodecSupport(new LegacyCodecInfo("c2.android.aac.decoder")));
        assertEquals(0, new MultiModeDispatcher(1).getCodecSupport(new LegacyCodecInfo("c2.android.aac.decoder")));
        // Mode 2 takes a plain CodecInfo and scores the OMX.google prefix 1, while another
        // vendor's OMX name, and a c2.android name in mode 3, score 0.
        assertEquals(1, new MultiModeDispatcher(2).getCodecSupport(new CodecInfo("OMX.google.mp3.decoder")));
        assertEquals(0, new MultiModeDispatcher(2).getCodecSupport(new CodecInfo("OMX.MTK.AUDIO.DECODER.RAW")));
        assertEquals(0, new MultiModeDispatcher(3).getCodecSupport(new CodecInfo("c2.android.aac.decoder")));
        // Mode 0 casts its argument to LegacyCodecInfo, so a plain CodecInfo raises
        // ClassCastException instead of getting a score.
        assertThrows(ClassCastException.class, () -> new MultiModeDispatcher(0).getCodecSupport(new CodecInfo("x")));
    }

    @Test
    public void mediaItemRestoresFromItsBundleWithUnsetPartsForMissingKeys() {
        // Metadata holds a title, a track number and a rating bundle under field 8, and the
        // request holds a URI; the clipping, live and playback fields are absent from the outer
        // bundle.
        Bundle metadata = new Bundle();
        metadata.putCharSequence(key(0), "Title");
        metadata.putInt(key(12), 3);
        Bundle rating = new Bundle();
        // Type 2, then 5 and 4.0 in fields 1 and 2, which the check below reads back as a
        // StarRating of 4.
        rating.putInt(key(0), 2);
        rating.putInt(key(1), 5);
        rating.putFloat(key(2), 4.0f);
        metadata.putBundle(key(8), rating);
        Bundle request = new Bundle();
        request.putParcelable(key(0), Uri.parse("https://example.test/a.mp4"));
        Bundle bundle = new Bundle();
        bundle.putString(key(0), "id-1");
        bundle.putBundle(key(2), metadata);
        bundle.putBundle(key(4), request);

        // Absent parts come back as the shared UNSET instances, which assertSame checks, or as
        // null for playback properties and total track count.
        MediaItem item = (MediaItem) MediaItem.h.fromBundle(bundle);
        assertEquals("id-1", item.mediaId);
        assertSame(ClippingProperties.UNSET, item.clippingProperties);
        assertSame(LegacyLiveConfiguration.UNSET, item.liveConfiguration);
        assertNull(item.playbackProperties);
        assertEquals("Title", item.mediaMetadata.title.toString());
        assertEquals(Integer.valueOf(3), item.mediaMetadata.trackNumber);
        assertNull(item.mediaMetadata.totalTrackCount);
        assertEquals(4.0f, ((StarRating) item.mediaMetadata.userRating).starRating, 0f);
        assertEquals("https://example.test/a.mp4", item.requestMetadata.mediaUri.toString());
        // An empty bundle still restores, giving an empty media ID rather than null.
        assertEquals("", ((MediaItem) MediaItem.h.fromBundle(new Bundle())).mediaId);
    }

    @Test
    public void clippingChecksItsPositions() {
        Bundle bundle = new Bundle();
        // An end of 0 that lies below a start of 500 is still accepted, but a negative end of -2
        // is rejected.
        bundle.putLong(key(0), 500L);
        bundle.putLong(key(1), 0L);
        ClippingProperties clipping = (ClippingProperties) ClippingConfiguration.CREATOR.fromBundle(bundle);
        assertEquals(500L, clipping.startPositionMs);
        assertEquals(0L, clipping.endPositionMs);
        bundle.putLong(key(1), -2L);
        assertThrows(IllegalArgumentException.class, () -> ClippingConfiguration.CREATOR.fromBundle(bundle));
    }

    @Test
    public void ratingsRestoreByTheirTypeAndAnUnknownTypeFails() {
        Bundle heart = new Bundle();
        // Type 0 restores as a HeartRating; with fields 1 and 2 both true, isHeart reads true.
        heart.putInt(key(0), 0);
        heart.putBoolean(key(1), true);
        heart.putBoolean(key(2), true);
        assertTrue(((HeartRating) EncoderUtils.CREATOR.fromBundle(heart)).isHeart);
        Bundle thumb = new Bundle();
        // Type 3 with no other fields restores as an unrated ThumbRating.
        thumb.putInt(key(0), 3);
        assertFalse(((ThumbRating) EncoderUtils.CREATOR.fromBundle(thumb)).rated);
        Bundle percent = new Bundle();
        percent.putInt(key(0), 1);
        percent.putFloat(key(1), 40f);
        assertEquals(40f, ((PercentageRating) EncoderUtils.CREATOR.fromBundle(percent)).percent, 0f);
        // In mode 20 a percentage rating with no value field gives -1, and a type-only bundle of
        // type 3 is rejected, although EncoderUtils.CREATOR restores that same bundle as a
        // ThumbRating.
        assertEquals(-1f, ((PercentageRating) new MultiModeDispatcher(20).fromBundle(typeOnly(1))).percent, 0f);
        assertThrows(IllegalArgumentException.class, () -> new MultiModeDispatcher(20).fromBundle(typeOnly(3)));
        // A bundle with no type field is read as type -1, and the IllegalStateException names that
        // value.
        IllegalStateException unknown = assertThrows(IllegalStateException.class, () -> EncoderUtils.CREATOR.fromBundle(new Bundle()));
        assertEquals("Unknown RatingType: -1", unknown.getMessage());
    }

    private static Bundle typeOnly(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(key(0), type);
        return bundle;
    }

    @Test
    public void framePredicateAcceptsCommentAndLookupFramesOnly() {
        // Modes 11 and 12 share the predicate: COM with a trailing zero passes when the first
        // argument is 2 and fails at 3; at 4, MLLT passes and TIT2 does not.
        for (int mode : new int[] {11, 12}) {
            MultiModeDispatcher predicate = new MultiModeDispatcher(mode);
            assertTrue(predicate.evaluate(2, 'C', 'O', 'M', 0));
            assertFalse(predicate.evaluate(3, 'C', 'O', 'M', 0));
            assertTrue(predicate.evaluate(4, 'M', 'L', 'L', 'T'));
            assertFalse(predicate.evaluate(4, 'T', 'I', 'T', '2'));
        }
    }

    @Test
    public void extractorKindsAreNewOnEachCall() {
        // Modes 13 and 15 build different extractor types, and mode 0 falls back to
        // FallbackExtractor; the identity check shows each call makes a fresh instance.
        assertTrue(new MultiModeDispatcher(13).createExtractors()[0] instanceof ConfiguredExtractor);
        assertTrue(new MultiModeDispatcher(15).createExtractors()[0] instanceof StreamExtractor);
        MultiModeDispatcher fallback = new MultiModeDispatcher(0);
        assertTrue(fallback.createExtractors()[0] instanceof FallbackExtractor);
        assertFalse(fallback.createExtractors()[0] == fallback.createExtractors()[0]);
    }

    @Test
    public void aNullTransportMessageFailsBeforeEncoding() {
        // A null message raises NullPointerException rather than being encoded.
        MultiModeDispatcher encoder = new MultiModeDispatcher(0);
        assertThrows(NullPointerException.class, () -> encoder.apply(null));
    }

    @Test
    public void onlyTheReadyKindAcceptsAProvider() {
        // Mode 17 accepts any provider, but mode 0 gets the value and casts it: a String fails the
        // cast, while null passes it and then raises NullPointerException.
        new MultiModeDispatcher(17).handleProvider(() -> "component");
        assertThrows(ClassCastException.class, () -> new MultiModeDispatcher(0).handleProvider(() -> "component"));
        assertThrows(NullPointerException.class, () -> new MultiModeDispatcher(0).handleProvider(() -> null));
    }

    @Test
    public void throwHelpersLayOutTheirMessages() {
        // throwSubfieldNull puts the index and the value into its message, and
        // throwIllegalArgumentWithChar adds char 41, a closing parenthesis, after the prefix and
        // the value.
        assertEquals("Source subfield 3 is present but null: null",
                assertThrows(IllegalStateException.class, () -> MultiModeDispatcher.throwSubfieldNull(3, null)).getMessage());
        assertEquals("bad: x)",
                assertThrows(IllegalArgumentException.class, () -> MultiModeDispatcher.throwIllegalArgumentWithChar(41, "bad: ", "x")).getMessage());
        StringBuilder builder = new StringBuilder("a");
        // The builder is changed before the throw, with a comma, a space and the number appended,
        // so the caller's builder shows "a, 5".
        assertThrows(IllegalStateException.class, () -> MultiModeDispatcher.throwIllegalStateAfterComma(builder, 5));
        assertEquals("a, 5", builder.toString());
    }
}
