/*
 * Each test wraps one target object in a TaggedHolder and calls one of its methods, then checks
 * what reached the target or its collaborators. The integer passed with the target picks the
 * payload kind, such as a sorted node set for 1 or a flag set for 26. The block-reading tests feed
 * MatroskaExtractor a byte input built by input and a track set up by extractorWithTrack, and
 * Samples records every sample byte and metadata row the extractor writes. Heard records renderer
 * events in arrival order, so tests that post through a main-looper Handler see nothing until
 * Robolectric idles that looper.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import androidx.compose.ui.node.LayoutNode;

import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplate;
import com.facebook.ads.MediaView;
import com.google.android.exoplayer2.extractor.TrackOutput.CryptoData;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the main looper, Surface, Bitmap and the application context that these
 * tests build on.
 */
@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {

    /** Records what a renderer's dispatcher hands its listener. */
    static final class Heard implements RendererEventListener {
        /**
         * Both kinds of event go into one list, so a test can check their order as well as their
         * count.
         */
        final List<Object> events = new ArrayList<>();

        @Override
        public void onAudioSinkError(Exception audioSinkError) {
            events.add(audioSinkError);
        }

        @Override
        public void onRenderedFirstFrame(Object output, long renderTimeMs) {
            events.add(output);
        }
    }

    /** Records the samples that a track's output is given. */
    static final class Samples implements TrackOutput {
        final StringBuilder bytes = new StringBuilder();
        /**
         * One row per sample with time, flags and size; the offset and the crypto data are not
         * recorded.
         */
        final List<long[]> metadata = new ArrayList<>();

        @Override
        public int sampleData(ExtractorInput input, int length, boolean allowEndOfInput) {
            // Reads exactly length bytes and reports them all consumed, so the extractor never
            // sees a partial read.
            byte[] data = new byte[length];
            input.readFully(data, 0, length);
            bytes.append(new String(data));
            return length;
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            metadata.add(new long[] {timeUs, flags, size});
        }

        @Override
        public void sampleBytes(int length, ByteArrayReader data) {
            bytes.append(new String(data.data, 0, length));
        }

        @Override
        public void format(androidx.media3.common.b format) {
        }
    }

    private static ExtractorInput input(int... bytes) {
        // Each int is narrowed to a byte, so values up to 0xFF can be written in the tests as
        // plain ints.
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        // The method reference uses ByteArrayInputStream.read to supply the input's bytes.
        return stream::read;
    }

    private static MatroskaExtractor extractorWithTrack(Samples samples) {
        MatroskaExtractor extractor = new MatroskaExtractor();
        MatroskaTrack track = new MatroskaTrack();
        // The track is numbered 1 and registered under key 1, the track number that block headers
        // starting with 0x81 carry.
        track.number = 1;
        track.output = samples;
        extractor.tracks.put(1, track);
        // With this scale a block offset of 5 adds 5000 µs, as the simple-block test shows: 1000
        // plus 5000 gives 6000.
        extractor.timecodeScale = 1000000L;
        return extractor;
    }

    @Test
    public void depthSortedSetKeepsAttachedNodesShallowestFirst() {
        // Payload kind 1 holds a NodeSortedSet.
        TaggedHolder set = new TaggedHolder((byte) 0, 1);
        LayoutNode root = new LayoutNode();
        root.owner = new NodeOwner();
        LayoutNode child = new LayoutNode();
        child.owner = root.owner;
        child.i = root;

        set.addNode(child);
        set.addNode(root);
        // Iteration returns root before child even though child was added first.
        Iterator<Object> order = ((NodeSortedSet) set.payload).iterator();
        assertSame(root, order.next());
        assertSame(child, order.next());
        assertTrue(set.removeNode(child));
        // A node without an owner is refused with IllegalStateException, and the set keeps its one
        // remaining node.
        assertThrows(IllegalStateException.class, () -> set.addNode(new LayoutNode()));
        assertEquals(1, ((NodeSortedSet) set.payload).size());
    }

    @Test
    public void templatePayloadCarriesTheListAsDefinitions() throws Exception {
        ArrayList<Object> list = new ArrayList<>();
        list.add(new CustomTemplate("plain", "template", new ArrayList<>()));
        list.add(new CustomTemplate("timer", "function", Arrays.asList(new CustomTemplate.Argument("a", "number", 5), new CustomTemplate.Argument("b", "string", null))));
        // The JSON array holds the given object first and then a templatePayload entry built from
        // the template list.
        JSONArray array = new JSONArray(new TaggedHolder(list, new JSONObject().put("ad", "x")).toString());

        assertEquals("x", array.getJSONObject(0).getString("ad"));
        assertEquals("templatePayload", array.getJSONObject(1).getString("type"));
        JSONObject definitions = array.getJSONObject(1).getJSONObject("definitions");
        // A template without arguments gets only its type.
        assertEquals("{\"type\":\"template\"}", definitions.getJSONObject("plain").toString());
        JSONObject vars = definitions.getJSONObject("timer").getJSONObject("vars");
        assertEquals(5, vars.getJSONObject("a").getInt("defaultValue"));
        // Arguments go under vars with their position as order; a null default leaves out
        // defaultValue.
        assertEquals(1, vars.getJSONObject("b").getInt("order"));
        assertFalse(vars.getJSONObject("b").has("defaultValue"));
    }

    @Test
    public void firstFrameIsPostedWithItsSurfaceAndMarkedWithoutAHandler() {
        VideoCodecRenderer renderer = new VideoCodecRenderer();
        renderer.outputSurface = new Surface();
        renderer.eventDispatcher = new DataMigrationRepository(0);
        Heard heard = new Heard();
        renderer.eventDispatcher.listener = heard;
        renderer.eventDispatcher.handler = new Handler(Looper.getMainLooper());

        new TaggedHolder(renderer, 0).notifyFirstFrameRendered();
        // The event is posted to the handler, so the listener hears nothing before the looper
        // runs.
        assertTrue(heard.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(renderer.outputSurface), heard.events);
        // The listener receives the output surface, and the renderer is marked as having rendered
        // its first frame.
        assertTrue(renderer.renderedFirstFrame);

        renderer.renderedFirstFrame = false;
        renderer.eventDispatcher.handler = null;
        new TaggedHolder(renderer, 0).notifyFirstFrameRendered();
        assertTrue(renderer.renderedFirstFrame);
        // Without a handler nothing is posted, yet the flag is still set; the listener still holds
        // only the earlier event.
        assertEquals(1, heard.events.size());
    }

    @Test
    public void audioSinkErrorReachesTheDispatchersListener() {
        AudioRenderer renderer = new AudioRenderer();
        Heard heard = new Heard();
        renderer.eventDispatcher = new MultiRoleDelegate(0, heard, new Handler(Looper.getMainLooper()));
        Exception error = new IllegalStateException("sink");

        new TaggedHolder(renderer, 0).onAudioSinkError(error);
        // The error arrives through the delegate's handler, so the looper must run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(error), heard.events);
    }

    @Test
    public void frameDroppedCountsOneOutputBuffer() {
        VideoCodecRenderer renderer = new VideoCodecRenderer();
        new TaggedHolder(renderer, 0).onFrameDropped();
        // A dropped frame raises the dropped output-buffer count by one and leaves the
        // input-buffer count at zero.
        assertEquals(1, renderer.counters.droppedOutputBufferCount);
        assertEquals(0, renderer.counters.droppedInputBufferCount);
    }

    @Test
    public void imageWithoutUrlFallsBackToTheAppIconOnlyWhenAllowed() {
        Context context = RuntimeEnvironment.getApplication();
        TaggedHolder handler = new TaggedHolder((Object) null, 0);

        // A blank URL with fallback allowed yields the app icon as a successful bitmap.
        ImageResult fallback = handler.handleDownloadRequest(new DownloadRequest(" ", true, context));
        assertNotNull(fallback.bitmap);
        assertEquals(ResultType.SUCCESS, fallback.type);

        ImageResult none = handler.handleDownloadRequest(new DownloadRequest(null, false, context));
        assertNull(none.bitmap);
        assertEquals(ResultType.NO_IMAGE, none.type);
        // A null URL without fallback yields no bitmap, NO_IMAGE, and -1 as the download time.
        assertEquals(-1L, none.downloadTime);
    }

    @Test
    public void integerElementsSetTheTrackEntryAndRefuseWhatIsUnsupported() throws Exception {
        MatroskaExtractor extractor = new MatroskaExtractor();
        TaggedHolder handler = new TaggedHolder(extractor, 0);
        // Without a current track the element is refused with MediaParseException.
        assertThrows(MediaParseException.class, () -> handler.parseIntegerElement(215, 3));

        extractor.currentTrack = new MatroskaTrack();
        handler.parseIntegerElement(215, 3);
        // A value of 2 for this element leaves flagDefault false.
        handler.parseIntegerElement(136, 2);
        assertEquals(3, extractor.currentTrack.number);
        assertFalse(extractor.currentTrack.flagDefault);
        handler.parseIntegerElement(17143, 1);
        // This element accepts 1 and refuses 2.
        assertThrows(MediaParseException.class, () -> handler.parseIntegerElement(17143, 2));
    }

    @Test
    public void simpleBlockWritesOneKeyFrameAtClusterTimePlusItsOffset() throws Exception {
        Samples samples = new Samples();
        MatroskaExtractor extractor = extractorWithTrack(samples);
        extractor.clusterTimecodeUs = 1000L;

        // Track 1, timecode +5, key frame, no lacing, then three sample bytes.
        new TaggedHolder(extractor, 0).readBlock(163, 7, input(0x81, 0x00, 0x05, 0x80, 'a', 'b', 'c'));
        assertEquals("abc", samples.bytes.toString());
        // The time is 1000 µs of cluster time plus 5 × 1000 µs of offset, giving 6000, with flags
        // 1 and size 3.
        assertArrayEquals(new long[] {6000L, 1L, 3L}, samples.metadata.get(0));
        // Block state returns to 0, so the next block is read from its header again.
        assertEquals(0, extractor.blockState);

        // A block of an unknown track is skipped whole.
        new TaggedHolder(extractor, 0).readBlock(163, 5, input(0x82, 0x00, 0x00, 0x80, 'z'));
        // No new metadata row is written, and block state is reset as before.
        assertEquals(1, samples.metadata.size());
        assertEquals(0, extractor.blockState);
    }

    @Test
    public void headerStrippedSamplesBeginWithTheStrippedBytes() throws Exception {
        Samples samples = new Samples();
        MatroskaExtractor extractor = extractorWithTrack(samples);
        ((MatroskaTrack) extractor.tracks.get(1)).sampleStrippedBytes = new byte[] {'h', 'd'};

        new TaggedHolder(extractor, 0).readBlock(163, 6, input(0x81, 0x00, 0x00, 0x80, 'x', 'y'));
        assertEquals("hdxy", samples.bytes.toString());
        // The recorded size of 4 counts the 2 stripped bytes as well as the 2 bytes read.
        assertEquals(4L, samples.metadata.get(0)[2]);
    }

    @Test
    public void xiphLacedSizesAddUpTheirLaceBytes() throws Exception {
        Samples samples = new Samples();
        MatroskaExtractor extractor = extractorWithTrack(samples);
        // 7 header bytes followed by 265 and 4 sample bytes give 276 in all, matching the sizes
        // checked below.
        int[] bytes = new int[1 + 3 + 1 + 2 + 265 + 4];
        // The lace size bytes 0xFF and 0x0A add up to 255 + 10 = 265 for the first sample; the
        // last sample takes the remaining 269 − 265 = 4.
        int[] header = {0x81, 0x00, 0x00, 0x02, 0x01, 0xFF, 0x0A};
        System.arraycopy(header, 0, bytes, 0, header.length);

        new TaggedHolder(extractor, 0).readBlock(161, bytes.length, input(bytes));
        assertEquals(2, extractor.blockSampleCount);
        assertEquals(265, extractor.blockSampleSizes[0]);
        assertEquals(4, extractor.blockSampleSizes[1]);
        // Reading the header and sizes writes no sample metadata.
        assertTrue(samples.metadata.isEmpty());
    }

    @Test
    public void seekEntryIdIsReadRightAligned() throws Exception {
        MatroskaExtractor extractor = new MatroskaExtractor();
        // The two bytes are read right-aligned and big-endian, giving 0x1234.
        new TaggedHolder(extractor, 0).readBlock(21419, 2, input(0x12, 0x34));
        assertEquals(0x1234, extractor.seekEntryId);
        // An unhandled element id is refused with MediaParseException.
        assertThrows(MediaParseException.class, () -> new TaggedHolder(extractor, 0).readBlock(99, 0, input()));
    }

    @Test
    public void nativeAdVideoEndReachesTheAdCallback() {
        List<String> calls = new ArrayList<>();
        NativeAdMapper mapper = new NativeAdMapper();
        mapper.nativeAdCallback = (MediationNativeAdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MediationNativeAdCallback.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        // A completed video with a null media view produces exactly one onVideoComplete on the ad
        // callback.
        new TaggedHolder(mapper, 0).onComplete((MediaView) null);
        assertEquals(Arrays.asList("onVideoComplete"), calls);
    }

    @Test
    public void flagsAreSetOnlyWhenEnabled() {
        TaggedHolder flags = new TaggedHolder((byte) 0, 26);
        // Payload kind 26 holds a FlagSet; a flag is set only when the enabled argument is true.
        flags.setEnabledFlag(3, true);
        flags.setEnabledFlag(4, false);
        assertTrue(((FlagSet) flags.payload).flags.get(3));
        assertFalse(((FlagSet) flags.payload).flags.get(4));
    }

    @Test
    public void finishedTaskReleasesItsWaiterAndProviderGivesThePackageName() {
        CountDownLatch latch = new CountDownLatch(1);
        // Completion counts the latch down to zero even with a null task.
        new TaggedHolder(latch, 0).onComplete((com.google.android.gms.tasks.Task) null);
        assertEquals(0, latch.getCount());

        Context context = RuntimeEnvironment.getApplication();
        // A ContextProvider wrapped in a TaggedHolder hands out the application's package name.
        assertEquals(context.getPackageName(), new TaggedHolder(new ContextProvider(context, 0), 0).get());
    }
}
