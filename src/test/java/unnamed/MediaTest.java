/*
 * Exercises a range of media helpers, each in its own test, with Robolectric supplying the Android
 * context, assets, parcels and main looper. Several tests drive the code through small recording
 * listeners whose string logs pin down the order and contents of callbacks. Others build objects
 * from hand-picked arrays and check the derived results: value equality, lookups, flags written
 * back into caller arrays, and errors on arrays of mismatched length. Paths that go through
 * messages are run by idling the main looper, so anything posted is delivered before the
 * assertions run.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import androidx.media3.common.MediaItem;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Media fragments: data sources, audio processors, tunneled frames, formats, track keys, live settings, metadata frames, media item groups, sample tables, bandwidth, loading periods, player events and the video and camera listener proxy. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * A bundled asset whose contents are never interpreted. The tests only compare its bytes and
     * length with a direct read.
     */
    private static final String ASSET = "mfpacks/MainContent/chaosrules_maincontent_assets_all_03d9c4f3a0802a5b19507bee54c878d8.bundle";

    /**
     * Logs each transfer callback in order. The start entry carries the request position, so the
     * log also shows which offset the source opened at.
     */
    private static final class Recorder implements TransferListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onTransferInitializing(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            events.add("init");
        }

        @Override
        public void onTransferStart(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            events.add("start " + dataSpec.position);
        }

        @Override
        public void onBytesTransferred(Object source, DataRequestSpec dataSpec, boolean isNetwork, int bytes) {
            events.add("bytes " + bytes);
        }

        @Override
        public void onTransferEnd(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            events.add("end");
        }
    }

    @Test
    public void assetDataSourceReadsTheRequestedRangeOfAnAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] whole;
        // Reads the whole asset through the asset manager, to give the reference bytes for the
        // ranged read.
        try (InputStream in = context.getAssets().open(ASSET)) {
            whole = in.readAllBytes();
        }
        AssetDataSource source = new AssetDataSource(context);
        Recorder recorder = new Recorder();
        source.addTransferListener(recorder);
        // This is the android_asset file URI form. The later open uses the asset scheme form of
        // the same path.
        Uri uri = Uri.parse("file:///android_asset/" + ASSET);
        // Position 2 and length 4 ask for bytes 2 to 5, and open returns the resolved length, 4.
        assertEquals(4, source.open(new DataRequestSpec(uri, 2, 4)));
        assertSame(uri, source.getUri());
        byte[] read = new byte[10];
        // A read asking for more than remains is cut to the requested length.
        assertEquals(4, source.read(read, 0, 10));
        // The request's 4 bytes are used up, so the next read reports end of input with -1.
        assertEquals(-1, source.read(read, 0, 10));
        // A zero-length read returns 0 before it checks for end of input.
        assertEquals(0, source.read(read, 0, 0));
        // The 4 bytes read must equal bytes 2 to 5 of the direct read, which proves that the open
        // skipped to the position.
        assertArrayEquals(java.util.Arrays.copyOfRange(whole, 2, 6), java.util.Arrays.copyOf(read, 4));
        source.close();
        // The second close is tolerated, and the log below still has a single "end", so only the
        // first close reports the transfer end.
        source.close();
        assertNull(source.getUri());
        // Init comes at open before the start. The start carries position 2, and the byte count
        // matches the single read.
        assertEquals(List.of("init", "start 2", "bytes 4", "end"), recorder.events);

        // Without a length, the rest of the asset is read; the bare path form works too.
        assertEquals(whole.length - 1, source.open(new DataRequestSpec(Uri.parse("asset:///" + ASSET), 1, -1)));
        // Closes the second open so the test leaves no stream open.
        source.close();
    }

    @Test
    public void assetDataSourceReportsMissingAssetsAndPositionsPastTheEnd() throws Exception {
        AssetDataSource source = new AssetDataSource(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        source.addTransferListener(recorder);
        // A missing asset fails at open with reason code 2005.
        AssetReadException missing = assertThrows(AssetReadException.class,
                () -> source.open(new DataRequestSpec(Uri.parse("asset:///no/such.file"), 0, -1)));
        assertEquals(2005, missing.reason);
        AssetReadException past = assertThrows(AssetReadException.class,
                () -> source.open(new DataRequestSpec(Uri.parse("asset:///" + ASSET), Long.MAX_VALUE / 2, -1)));
        assertEquals(2008, past.reason);
        // A failed open never reports a transfer end.
        source.close();
        // Each failed open still logged its init, but never a start or an end, so the log holds
        // just two inits.
        assertEquals(List.of("init", "init"), recorder.events);
    }

    /** Halves every 16-bit sample. */
    private static final class HalvingProcessor extends BaseAudioProcessor {
        /**
         * Only encoding 2 is accepted, and anything else throws. A zero channel count returns
         * NOT_SET, which leaves the processor inactive.
         */
        @Override
        public AudioFormatSpec onConfigure(AudioFormatSpec input) throws UnsupportedFormatException {
            if (input.encoding != 2) {
                throw new UnsupportedFormatException(input);
            }
            return input.channelCount == 0 ? AudioFormatSpec.NOT_SET : input;
        }

        /**
         * Halves each 16-bit sample into an output buffer sized to the input. Integer division
         * truncates toward zero, so 100 becomes 50 and -8 becomes -4.
         */
        void queueInput(ByteBuffer input) {
            ByteBuffer out = replaceOutputBuffer(input.remaining());
            while (input.hasRemaining()) {
                out.putShort((short) (input.getShort() / 2));
            }
            // Flips the buffer so the caller reads from its start up to the samples written.
            out.flip();
        }
    }

    @Test
    public void audioProcessorAppliesFormatsOnFlushAndHandsOutputOnce() throws Exception {
        HalvingProcessor processor = new HalvingProcessor();
        AudioFormatSpec stereo = new AudioFormatSpec(44100, 2, 2);
        // configure returns the output format at once, but the input format stays NOT_SET until
        // flush applies the pending one.
        assertSame(stereo, processor.configure(stereo));
        assertTrue(processor.isActive());
        assertSame(AudioFormatSpec.NOT_SET, processor.inputAudioFormat);
        processor.flush();
        // After flush the configured format is the current output format.
        assertSame(stereo, processor.outputAudioFormat);

        // The samples are written in native byte order, so getShort on the input reads back the
        // same values.
        ByteBuffer input = ByteBuffer.allocate(4).order(java.nio.ByteOrder.nativeOrder());
        input.putShort((short) 100).putShort((short) -8).flip();
        processor.queueInput(input);
        // End of stream is queued while output is still unread, so the processor is not ended yet.
        processor.queueEndOfStream();
        assertFalse(processor.isEnded());
        ByteBuffer output = processor.getOutput();
        assertEquals(50, output.getShort());
        assertEquals(-4, output.getShort());
        // Output is handed out only once. The next call gets the shared empty buffer, and only
        // then does isEnded turn true.
        assertSame(AudioStage.EMPTY_BUFFER, processor.getOutput());
        assertTrue(processor.isEnded());

        // A format the processor leaves alone makes it inactive; one it cannot take is refused.
        assertSame(AudioFormatSpec.NOT_SET, processor.configure(new AudioFormatSpec(44100, 0, 2)));
        assertFalse(processor.isActive());
        // Encoding 4 is refused by onConfigure, and configure passes the exception on.
        assertThrows(UnsupportedFormatException.class, () -> processor.configure(new AudioFormatSpec(44100, 2, 4)));
        // reset clears the formats and the ended flag left by the end-of-stream step.
        processor.reset();
        assertSame(AudioFormatSpec.NOT_SET, processor.inputAudioFormat);
        assertFalse(processor.isEnded());
    }

    @Test
    public void trackKeysCompareByValueAndKeepTheirOwnArrays() {
        TrackGroupInfo group = new TrackGroupInfo("video/avc", "video/hevc");
        int[] indices = {0, 1};
        boolean[] selected = {true, false};
        IndexedTrackKey key = new IndexedTrackKey(group, true, indices, selected);
        // Changing the caller's array after construction has no effect on the key, which still
        // equals one built from {0, 1}. So the key holds its own copy of the indices.
        indices[0] = 5;
        // This is a different group object with equal formats, so equality and hash compare the
        // groups by value.
        IndexedTrackKey same = new IndexedTrackKey(new TrackGroupInfo("video/avc", "video/hevc"), true, new int[] {0, 1}, selected);
        assertEquals(same, key);
        assertEquals(same.hashCode(), key.hashCode());
        assertTrue(key.adaptive);
        // Only the adaptive flag differs here, and that is enough to make the keys unequal.
        assertNotEquals(same, new IndexedTrackKey(group, false, new int[] {0, 1}, selected));
    }

    @Test
    public void aSingleTrackIsNeverAdaptive() {
        // A group with one track gives adaptive false even when true is passed in.
        assertFalse(new IndexedTrackKey(new TrackGroupInfo("audio/mp4a"), true, new int[] {0}, new boolean[] {true}).adaptive);
    }

    @Test(expected = IllegalArgumentException.class)
    public void trackKeyArraysMustMatchTheGroup() {
        // Two formats but only one index make the lengths disagree, so the constructor throws.
        new IndexedTrackKey(new TrackGroupInfo("a", "b"), false, new int[] {0}, new boolean[] {true, true});
    }

    @Test
    public void liveBuilderStartsUnsetAndBuildsEqualConfigurations() {
        LiveConfigurationBuilder builder = new LiveConfigurationBuilder();
        // A fresh builder leaves the target offset at the unset-time marker and the maximum speed
        // at -Float.MAX_VALUE.
        assertEquals(-9223372036854775807L, builder.buildLiveConfiguration().targetOffsetMs);
        assertEquals(-Float.MAX_VALUE, builder.buildLiveConfiguration().maxPlaybackSpeed, 0f);
        builder.targetOffsetMs = 3000;
        // Two builds from the same settings compare equal, and after the offset is set they differ
        // from a default build.
        assertEquals(builder.buildTimelineHolder(), builder.buildTimelineHolder());
        assertNotEquals(builder.buildTimelineHolder(), new LiveConfigurationBuilder().buildTimelineHolder());
        // The int constructor skips the defaults, so the offsets stay at zero.
        assertEquals(0L, new LiveConfigurationBuilder(0).buildLiveConfiguration().minOffsetMs);
    }

    @Test
    public void plainTextIsTheKeptType() {
        assertEquals("text/plain", MediaTypes.PLAIN_TEXT.toString());
    }

    /**
     * Writes the value and rewinds the parcel, so a creator reads from the first byte written.
     */
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void eachKindReadsItsOwnFrameType() {
        UrlLinkFrame link = new UrlLinkFrame("WXXX", "home", "https://example.test/");
        // Kind 0 reads the ID3 URL frame and kind 3 the Vorbis comment. Each round trip must give
        // back an equal object.
        assertEquals(link, new MetadataParcelableCreator(0).createFromParcel(written(link)));
        VorbisComment comment = new VorbisComment("ARTIST", "someone");
        assertEquals(comment, new MetadataParcelableCreator(3).createFromParcel(written(comment)));
        // Kind 1 reads the media3 URL frame class, and the url field survives the round trip.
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
        // Kind 9 has no frame type, so the parcel's byte array is wrapped as is.
        WrappedParcelable wrapped = (WrappedParcelable) new MetadataParcelableCreator(9).createFromParcel(parcel);
        assertArrayEquals(new byte[] {1, 2, 3}, wrapped.bytes);
        // newArray for kind 4 returns an array of the Vorbis comment class from the vorbis
        // package. Kind 5 returns the requested length.
        assertEquals(com.google.android.exoplayer2.metadata.vorbis.VorbisComment[].class, new MetadataParcelableCreator(4).newArray(2).getClass());
        assertEquals(2, new MetadataParcelableCreator(5).newArray(2).length);
    }

    @Test
    public void playbackSessionKeysNeedASessionIdFromApi31AndNeverMatchAnother() {
        // Without a session id, the one-argument constructor throws IllegalStateException under
        // this runtime.
        try {
            new PlaybackSessionKey("player");
            fail();
        } catch (IllegalStateException expected) {
        }
        PlaybackSessionKey key = new PlaybackSessionKey(LogSessionId.LOG_SESSION_ID_NONE, "player");
        // The platform's NONE id maps to SessionIdWrapper.DEFAULT.
        assertEquals(SessionIdWrapper.DEFAULT, key.sessionId);
        assertEquals(key, key);
        // Two keys with the same session and name still differ, so equality goes by identity.
        assertNotEquals(key, new PlaybackSessionKey(SessionIdWrapper.DEFAULT, "player"));
    }

    @Test
    public void aTrackSetContainsATypeThroughItsFirstSupportedTrack() {
        // Only the second video track is selected. The audio group's single track is not selected.
        IndexedTrackKey video = new IndexedTrackKey(new TrackGroupInfo("video/avc", "video/hevc"), true, new int[] {0, 1}, new boolean[] {false, true});
        IndexedTrackKey unsupportedAudio = new IndexedTrackKey(new TrackGroupInfo("audio/mp4a"), false, new int[] {0}, new boolean[] {false});
        TrackGroupSet set = new TrackGroupSet(new RegularList(new Object[] {video, unsupportedAudio}));
        // Each group's type is reported only when a track is selected. So the video group's type
        // is found and the audio group's type is not.
        assertTrue(set.containsType(2));
        assertFalse(set.containsType(1));
        // The EMPTY set contains no type.
        assertFalse(TrackGroupSet.EMPTY.containsType(2));
        // Separately built sets over the same keys compare equal.
        assertEquals(set, new TrackGroupSet(new RegularList(new Object[] {video, unsupportedAudio})));
    }

    @Test
    public void aSampleTableFindsTheNextSyncSampleAndMarksTheLast() {
        // Samples 0 and 2 are sync samples, since their flag is 1.
        int[] flags = {1, 0, 1, 0};
        long[] times = {0L, 100L, 200L, 300L};
        // Sample data comes in matching arrays of offsets, sizes, times and flags. The 5 and 400L
        // are the maximum size and the duration.
        SampleTable table = new SampleTable(null, new long[] {0L, 10L, 20L, 30L}, new int[] {5, 5, 5, 5}, 5, times, flags, 400L);
        // The constructor writes the marker for the last sample into the caller's flags array,
        // turning flags[3] from 0 into 0x20000000.
        assertEquals(0x20000000, flags[3]);
        // Searching from time 0 finds sample 0 itself. From 50 the next sync sample is 2 (time
        // 200). From 250 none is left, so the result is -1.
        assertEquals(0, table.getSyncSampleAfter(0L));
        assertEquals(2, table.getSyncSampleAfter(50L));
        assertEquals(-1, table.getSyncSampleAfter(250L));
        // Two sizes for one offset is a length mismatch, so the constructor throws.
        assertThrows(IllegalArgumentException.class,
                () -> new SampleTable(null, new long[] {0L}, new int[] {5, 5}, 5, new long[] {0L}, new int[] {1}, 1L));
    }

    @Test
    public void aNewNetworkTypeRestartsTheBandwidthEstimateFromItsInitialValue() {
        java.util.List<long[]> samples = new java.util.ArrayList<>();
        // Network type 2 has an initial estimate of 5,000,000. Any other type falls back to
        // 1,000,000. The lambda logs each reported sample.
        BandwidthEstimator estimator = new BandwidthEstimator(java.util.Map.of(2, 5_000_000L), 1_000_000L, true,
                (elapsedMs, bytes, bitrate) -> samples.add(new long[] {elapsedMs, bytes, bitrate}));
        // Pending bytes and percentile data are filled in beforehand, so a type change can be seen
        // flushing them.
        estimator.sampleBytesTransferred = 700L;
        estimator.totalBytesTransferred = 900L;
        estimator.percentile.samples.add(1);
        estimator.percentile.totalWeight = 3;
        StateTransitionHandler handler = new StateTransitionHandler(estimator);
        // Switching to type 2 reports the pending 700 bytes once, clears the totals and percentile
        // samples, and resets the sort order to -1.
        handler.setState(2);
        assertEquals(5_000_000L, estimator.bitrateEstimate);
        assertEquals(1, samples.size());
        assertEquals(700L, samples.get(0)[1]);
        assertEquals(0L, estimator.totalBytesTransferred);
        assertTrue(estimator.percentile.samples.isEmpty());
        assertEquals(-1, estimator.percentile.sortOrder);
        // Setting type 2 again and then type 1 leaves the estimate at 5,000,000, even though the
        // type turns to 1.
        handler.setState(2);
        handler.setState(1);
        assertEquals(1, estimator.networkType);
        assertEquals(5_000_000L, estimator.bitrateEstimate);
        // Type 4 has no entry, so the default 1,000,000 applies. Only one more sample was reported
        // across the three calls.
        handler.setState(4);
        assertEquals(1_000_000L, estimator.bitrateEstimate);
        assertEquals(2, samples.size());
        // This estimator is built with false. It keeps the first type it got, 2, even after type 4
        // arrives.
        BandwidthEstimator kept = new BandwidthEstimator(java.util.Map.of(), 1L, false, (elapsedMs, bytes, bitrate) -> samples.add(null));
        new StateTransitionHandler(kept).setState(2);
        new StateTransitionHandler(kept).setState(4);
        assertEquals(2, kept.networkType);
    }

    @Test
    public void aLoadingPeriodPreparesOnceAndAsksToLoadUntilReleased() {
        java.util.List<String> calls = new java.util.ArrayList<>();
        // Logs each callback, so the count of prepared and load entries shows how often each kind
        // acted.
        MediaLoadingPeriod period = new MediaLoadingPeriod(new LoadingCallback() {
            @Override
            public void onPrepared(MediaLoadingPeriod p) {
                calls.add("prepared");
            }

            @Override
            public void onContinueLoadingRequested(MediaLoadingPeriod p) {
                calls.add("load");
            }
        });
        // Kind 0 only marks a deferred retry and calls neither callback.
        new ProcessRunnable(period, 0).run();
        assertTrue(period.pendingDeferredRetry);
        // Kind 1 runs twice but only one prepared entry is logged, so preparation happens once.
        new ProcessRunnable(period, 1).run();
        new ProcessRunnable(period, 1).run();
        // Kind 2 asks to continue loading. After released is set, the same kind does nothing.
        new ProcessRunnable(period, 2).run();
        period.released = true;
        new ProcessRunnable(period, 2).run();
        assertEquals(java.util.List.of("prepared", "load"), calls);
    }

    @Test
    public void aPlayerEventTellsTheTimelineOrThePlayState() {
        java.util.List<Object> calls = new java.util.ArrayList<>();
        PlayerListener listener = new PlayerListener() {
            @Override
            public void onTimelineChanged(Object timeline, int windowIndex) {
                calls.add(timeline + "@" + windowIndex);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex) {
                calls.add(playWhenReady + "@" + windowIndex);
            }
        };
        PlaybackInfo info = new PlaybackInfo("timeline", true);
        // Kind 0 reports the timeline with window 3. Kind 1 reports the play-when-ready flag with
        // window 4.
        new PlayerEventDispatcher(info, 3, 0).invoke(listener);
        new PlayerEventDispatcher(info, 4, 1).invoke(listener);
        assertEquals(java.util.List.of("timeline@3", "true@4"), calls);
    }

    /**
     * The format queue maps a start time to a size: 640x360 from 0 and 1280x720 from 5,000 µs. A
     * frame's time selects the size in force.
     */
    private static VideoCodecRenderer tunneledRenderer() {
        VideoCodecRenderer renderer = new VideoCodecRenderer();
        renderer.tunnelingListener = new TunnelingFrameListener(renderer, Looper.getMainLooper());
        renderer.formatQueue.put(0L, new VideoCodecRenderer.VideoSize(640, 360));
        renderer.formatQueue.put(5_000L, new VideoCodecRenderer.VideoSize(1280, 720));
        return renderer;
    }

    @Test
    public void renderedFramesUpdateTheRenderer() {
        VideoCodecRenderer renderer = tunneledRenderer();
        FrameRenderedCallback callback = new FrameRenderedCallback(null, renderer.tunnelingListener, 0);
        // The two frames, at 1,000 and 6,000 µs, fall under different queued sizes. So both are
        // counted, both sizes are reported, and the final output size is 1280 wide.
        callback.onFrameRendered(null, 1_000L, 0L);
        callback.onFrameRendered(null, 6_000L, 0L);
        assertEquals(2, renderer.counters.renderedBufferCount);
        assertEquals(2, renderer.reportedSizes.size());
        assertEquals(1280, renderer.outputFormat.width);
        assertTrue(renderer.renderedFirstFrame);
        assertEquals(6_000L, renderer.lastProcessedTimeUs);

        // End of stream is only marked; a listener the renderer no longer holds is ignored.
        callback.onFrameRendered(null, Long.MAX_VALUE, 0L);
        // A frame time of Long.MAX_VALUE sets only the pending end-of-stream flag and adds no
        // rendered buffer.
        assertTrue(renderer.pendingEndOfStream);
        // Swapping in a new listener makes the callback's listener no longer the renderer's. So
        // the next frame is ignored and the count stays 2.
        renderer.tunnelingListener = new TunnelingFrameListener(renderer, Looper.getMainLooper());
        callback.onFrameRendered(null, 7_000L, 0L);
        assertEquals(2, renderer.counters.renderedBufferCount);
    }

    @Test
    public void postedFrameReportsRecombineTheSplitTime() {
        // Below API 30 the callback posts the time split into two ints; the listener joins them.
        VideoCodecRenderer renderer = tunneledRenderer();
        // Posts straight to the listener's handler to imitate the split form.
        android.os.Handler handler = renderer.tunnelingListener.handler;
        // arg1 1 and arg2 2 are the high and low halves, which join into 0x100000002.
        handler.sendMessageAtFrontOfQueue(android.os.Message.obtain(handler, 0, 1, 2));
        // The message is only queued, so nothing has rendered until the looper is idled.
        assertFalse(renderer.renderedFirstFrame);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0x100000002L, renderer.lastProcessedTimeUs);
        // The joined time is past 5,000 µs, so the 1280-wide size applies.
        assertEquals(1280, renderer.outputFormat.width);
    }

    @Test
    public void formatBuilderStartsUnsetOrAtTheNeutralValues() {
        FormatBuilder builder = new FormatBuilder();
        // -1 marks a value the stream did not give
        assertEquals(-1, builder.bitrate);
        assertEquals(-1, builder.width);
        assertEquals(-1, builder.sampleRate);
        assertEquals(-1.0f, builder.frameRate, 0f);
        // Pixel aspect ratio starts at 1.0, the subsample offset at Long.MAX_VALUE, the cue
        // replacement behavior at 1 and the encoder delay at 0, rather than -1.
        assertEquals(1.0f, builder.pixelAspectRatio, 0f);
        assertEquals(Long.MAX_VALUE, builder.subsampleOffsetUs);
        assertEquals(1, builder.cueReplacementBehavior);
        assertEquals(0, builder.encoderDelay);
        assertTrue(builder.trackGroupType.isEmpty());
        // The int constructor leaves every field at its Java default, so the bitrate is 0 and the
        // track group type is null.
        FormatBuilder bare = new FormatBuilder(0);
        assertEquals(0, bare.bitrate);
        assertEquals(null, bare.trackGroupType);
    }

    @Test
    public void mediaItemGroupsKeepTheItemsUrisAndFindTypeBoundaries() {
        // A loopback address is enough here, because the URI is only copied, never fetched.
        Uri uri = Uri.parse("https://127.0.0.1/ad.mp4");
        MediaItem item = new MediaItem(new MediaItem.LocalConfiguration(uri));
        // A null item gives a null URI in the same slot.
        MediaItem[] items = {item, null, item, item};
        int[] types = {1, 2, 2, 0};
        long[] durations = {1L, 2L, 3L, 4L};
        MediaItemGroup group = new MediaItemGroup(0, 4, types, items, durations);
        assertArrayEquals(new Uri[] {uri, null, uri, uri}, group.uris);
        // From index 0 the boundary is 3. From index 3 no further boundary exists, so the item
        // count 4 is returned.
        assertEquals(3, group.findNextTypeBoundary(0));
        assertEquals(4, group.findNextTypeBoundary(3));
        // Clones of every array give an equal group with an equal hash, so the group compares
        // contents. A different first argument makes the groups unequal.
        MediaItemGroup same = new MediaItemGroup(0, 4, types.clone(), items.clone(), durations.clone());
        assertEquals(group, same);
        assertEquals(group.hashCode(), same.hashCode());
        assertNotEquals(group, new MediaItemGroup(1, 4, types, items, durations));
    }

    @Test(expected = IllegalArgumentException.class)
    public void mediaItemGroupsNeedATypeForEachItem() {
        // One type but no items is a length mismatch, so the constructor throws.
        new MediaItemGroup(0, 1, new int[] {0}, new MediaItem[0], new long[0]);
    }

    /** Records each frame and motion call with the name of the listener that got it. */
    static final class MotionRecorder implements FrameMetadataListener, MotionListener {
        final String name;
        final List<String> calls;

        MotionRecorder(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, DefaultMediaMetadata format, MediaFormat mediaFormat) {
            calls.add(name + " frame " + presentationTimeUs + "/" + releaseTimeNs);
        }

        @Override
        public void onMotion(long timeUs, float[] rotation) {
            calls.add(name + " motion " + timeUs + " " + rotation.length);
        }

        @Override
        public void onMotionReset() {
            calls.add(name + " reset");
        }
    }

    @Test
    public void videoAndCameraProxyCallsTheViewsListenersFirstThenTheOnesSetByMessage() {
        List<String> calls = new ArrayList<>();
        final MotionRecorder viewRecorder = new MotionRecorder("view", calls);
        MotionRecorder direct = new MotionRecorder("direct", calls);
        // The view hands out the same recorder for both frame and motion callbacks.
        MotionAwareView view = new MotionAwareView() {
            @Override
            public FrameMetadataListener getVideoFrameMetadataListener() {
                return viewRecorder;
            }

            @Override
            public MotionListener getCameraMotionListener() {
                return viewRecorder;
            }
        };
        VideoAndCameraListenerProxy proxy = new VideoAndCameraListenerProxy();
        MessageTarget target = proxy;
        // Message 7 sets the direct frame listener, 8 the direct motion listener, and 10000 the
        // view. Message 3 with a null payload leaves the logged calls unchanged.
        target.handleMessage(7, direct);
        target.handleMessage(8, direct);
        target.handleMessage(10000, view);
        target.handleMessage(3, null);

        // Each call reaches the view's listener first and then the directly set one.
        proxy.onFrameAboutToRender(10L, 20L, new DefaultMediaMetadata(), null);
        proxy.onMotion(30L, new float[4]);
        proxy.onMotionReset();
        assertEquals(List.of("view frame 10/20", "direct frame 10/20", "view motion 30 4", "direct motion 30 4",
                "view reset", "direct reset"), calls);

        // A null view clears the view's listeners, a null payload the listener set directly.
        calls.clear();
        // A null view clears both of the view's listeners. Message 8 with null clears only the
        // direct motion listener, so the one call left is the direct frame entry.
        target.handleMessage(10000, null);
        target.handleMessage(8, null);
        proxy.onFrameAboutToRender(1L, 2L, null, null);
        proxy.onMotionReset();
        assertEquals(List.of("direct frame 1/2"), calls);
    }

    @Test(expected = ClassCastException.class)
    public void videoAndCameraProxyRejectsAViewMessageThatIsNoView() {
        // A view message whose payload is not a view fails on the cast.
        new VideoAndCameraListenerProxy().handleMessage(10000, "not a view");
    }
}
