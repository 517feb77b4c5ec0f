package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media fragments of MethodInvokingConverter to ZIndexModifier: track groups, sample tables, bandwidth, loading periods, player events. */
@RunWith(RobolectricTestRunner.class)
public class MtoZMediaTest {
    @Test
    public void aTrackSetContainsATypeThroughItsFirstSupportedTrack() {
        IndexedTrackKey video = new IndexedTrackKey(new TrackGroupInfo("video/avc", "video/hevc"), true, new int[] {0, 1}, new boolean[] {false, true});
        IndexedTrackKey unsupportedAudio = new IndexedTrackKey(new TrackGroupInfo("audio/mp4a"), false, new int[] {0}, new boolean[] {false});
        TrackGroupSet set = new TrackGroupSet(new RegularList(new Object[] {video, unsupportedAudio}));
        assertTrue(set.containsType(2));
        assertFalse(set.containsType(1));
        assertFalse(TrackGroupSet.EMPTY.containsType(2));
        assertEquals(set, new TrackGroupSet(new RegularList(new Object[] {video, unsupportedAudio})));
    }

    @Test
    public void aSampleTableFindsTheNextSyncSampleAndMarksTheLast() {
        int[] flags = {1, 0, 1, 0};
        long[] times = {0L, 100L, 200L, 300L};
        SampleTable table = new SampleTable(null, new long[] {0L, 10L, 20L, 30L}, new int[] {5, 5, 5, 5}, 5, times, flags, 400L);
        assertEquals(0x20000000, flags[3]);
        assertEquals(0, table.getSyncSampleAfter(0L));
        assertEquals(2, table.getSyncSampleAfter(50L));
        assertEquals(-1, table.getSyncSampleAfter(250L));
        assertThrows(IllegalArgumentException.class,
                () -> new SampleTable(null, new long[] {0L}, new int[] {5, 5}, 5, new long[] {0L}, new int[] {1}, 1L));
    }

    @Test
    public void aNewNetworkTypeRestartsTheBandwidthEstimateFromItsInitialValue() {
        java.util.List<long[]> samples = new java.util.ArrayList<>();
        BandwidthEstimator estimator = new BandwidthEstimator(java.util.Map.of(2, 5_000_000L), 1_000_000L, true,
                (elapsedMs, bytes, bitrate) -> samples.add(new long[] {elapsedMs, bytes, bitrate}));
        estimator.sampleBytesTransferred = 700L;
        estimator.totalBytesTransferred = 900L;
        estimator.percentile.samples.add(1);
        estimator.percentile.totalWeight = 3;
        StateTransitionHandler handler = new StateTransitionHandler(estimator);
        handler.setState(2);
        assertEquals(5_000_000L, estimator.bitrateEstimate);
        assertEquals(1, samples.size());
        assertEquals(700L, samples.get(0)[1]);
        assertEquals(0L, estimator.totalBytesTransferred);
        assertTrue(estimator.percentile.samples.isEmpty());
        assertEquals(-1, estimator.percentile.sortOrder);
        handler.setState(2);
        handler.setState(1);
        assertEquals(1, estimator.networkType);
        assertEquals(5_000_000L, estimator.bitrateEstimate);
        handler.setState(4);
        assertEquals(1_000_000L, estimator.bitrateEstimate);
        assertEquals(2, samples.size());
        BandwidthEstimator kept = new BandwidthEstimator(java.util.Map.of(), 1L, false, (elapsedMs, bytes, bitrate) -> samples.add(null));
        new StateTransitionHandler(kept).setState(2);
        new StateTransitionHandler(kept).setState(4);
        assertEquals(2, kept.networkType);
    }

    @Test
    public void aLoadingPeriodPreparesOnceAndAsksToLoadUntilReleased() {
        java.util.List<String> calls = new java.util.ArrayList<>();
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
        new ProcessRunnable(period, 0).run();
        assertTrue(period.pendingDeferredRetry);
        new ProcessRunnable(period, 1).run();
        new ProcessRunnable(period, 1).run();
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
        new PlayerEventDispatcher(info, 3, 0).invoke(listener);
        new PlayerEventDispatcher(info, 4, 1).invoke(listener);
        assertEquals(java.util.List.of("timeline@3", "true@4"), calls);
    }
}
