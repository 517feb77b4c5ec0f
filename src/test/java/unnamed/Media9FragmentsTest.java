package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.media3.common.MediaItem;

import java.io.ByteArrayInputStream;
import java.net.HttpCookie;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Helper media9's jobs: a nested change list run by its forward step, counted sequences, the player release timeouts, a single-period timeline, a chunked HTTP body, request data handed on and a primitive JSON decoder. */
@RunWith(RobolectricTestRunner.class)
public class Media9FragmentsTest {
    /** An operation that keeps the applier and error context it ran with. */
    private static final class Recording extends SlotOperation {
        final List<Object> seen = new ArrayList<>();

        Recording() {
            super(0, 0, 0);
        }

        @Override
        public void reset(OperationContext context, TreeBuilder builder, SlotBuffer buffer, ChangeWriter writer, OperationBuffers buffers) {
            seen.add(builder);
            seen.add(buffers);
        }
    }

    @Test
    public void forwardStepRunsTheNestedListWithTheOffsetApplier() {
        SlotBuffer buffer = new SlotBuffer(new int[] {1, 0, 2}, 1, 1);
        buffer.currentGroup = 2;
        Recording recording = new Recording();
        StepSequence nested = new StepSequence();
        nested.push(ResetOperation.RESET_INSTANCE);
        nested.push(recording);
        TreeBuilder applier = new TreeBuilder();
        OperationBuffers outer = new OperationBuffers();

        ChunkForwardStep.INSTANCE.reset(new OperationContext(nested, new IntBox(3)), applier, buffer, new ChangeWriter(), outer);

        assertEquals(0, buffer.currentGroup);
        OffsetStepState shifted = (OffsetStepState) recording.seen.get(0);
        assertSame(applier, shifted.applier);
        assertEquals(3, shifted.offset);
        MultiRoleDelegate context = (MultiRoleDelegate) recording.seen.get(1);
        assertSame(outer, context.primary);
        assertSame(buffer, context.secondary);
    }

    @Test
    public void withoutOffsetOrErrorContextTheListGetsThemAsTheyAre() {
        Recording recording = new Recording();
        StepSequence nested = new StepSequence();
        nested.push(recording);
        TreeBuilder applier = new TreeBuilder();

        ChunkForwardStep.INSTANCE.reset(new OperationContext(nested, null), applier, new SlotBuffer(new int[0], 0, 0), new ChangeWriter(), null);

        assertSame(applier, recording.seen.get(0));
        assertNull(recording.seen.get(1));
    }

    @Test
    public void countedSequencesDropAndTakeByIndex() {
        Sequence<Object> numbers = SequencesKt.sequenceOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Drop 2 then take 3 is one window over indices 2 until 5; dropping twice adds the counts.
        Sequence<?> window = new CountedSequence(numbers, 2, 0).take(3);
        assertEquals(Arrays.asList(2, 3, 4), SequencesKt.toList(window));
        assertEquals(Arrays.asList(7, 8, 9), SequencesKt.toList(new CountedSequence(numbers, 3, 0).drop(4)));
        assertEquals(Arrays.asList(0, 1), SequencesKt.toList(new CountedSequence(numbers, 4, 1).take(2)));
        assertSame(EmptySequence.INSTANCE, new CountedSequence(numbers, 4, 1).drop(4));
        try {
            new CountedSequence(numbers, -1, 1);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("count must be non-negative, but was -1.", expected.getMessage());
        }
    }

    @Test
    public void releaseTimeoutsReachTheListenersAsUnexpectedTimeouts() {
        List<PlaybackException> errors = new ArrayList<>();
        new ArgumentChecks(13).invoke(new LegacyPlaybackListener() {
            @Override
            public void onPlaybackError(PlaybackError error) {
                errors.add(error);
            }
        });
        new ArgumentChecks(14).invoke(new PlayerListener() {
            @Override
            public void onTimelineChanged(Object timeline, int windowIndex) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex) {
            }

            @Override
            public void onPlayerError(PlayerError error) {
                errors.add(error);
            }
        });
        assertEquals(2, errors.size());
        for (PlaybackException error : errors) {
            assertEquals(1003, error.errorCode);
            assertEquals("Player release timed out.", error.getCause().getMessage());
        }
        assertEquals(403, new ArgumentChecks(19).then(null));
        assertEquals(-1, new ArgumentChecks(20).then(null));
    }

    @Test
    public void singlePeriodTimelineHasOneWindowOverOnePeriod() {
        LiveConfiguration live = new LiveConfiguration(new LiveConfigurationBuilder());
        MediaItem item = new MediaItem("clip", null, null, live, PlayerMetadata.EMPTY, RequestMetadata.EMPTY);
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(5_000_000L, true, true, item);

        TimelineWindow window = timeline.getWindow(0, new TimelineWindow(), 0L);
        assertSame(TimelineWindow.SINGLE_WINDOW_UID, window.uid);
        assertSame(item, window.mediaItem);
        assertSame(live, window.liveConfiguration);
        assertEquals(5_000_000L, window.durationUs);
        TimelinePeriod period = timeline.getPeriod(0, new TimelinePeriod(), true);
        assertSame(SinglePeriodTimeline.UID, period.uid);
        assertEquals(5_000_000L, period.durationUs);
        assertNull(timeline.getPeriod(0, new TimelinePeriod(), false).uid);
        assertEquals(0, timeline.getIndexOfPeriod(SinglePeriodTimeline.UID));
        assertEquals(-1, timeline.getIndexOfPeriod(new Object()));
        // Without useMediaItem the item's live configuration is not taken.
        assertNull(new SinglePeriodTimeline(1L, true, false, item).getWindow(0, new TimelineWindow(), 0L).liveConfiguration);
        try {
            timeline.getUidOfPeriod(1);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    private static ChunkedBodySource chunkedBody(String body, List<Object> saved) {
        DataSource2 source = new DataSource2(new StreamSource(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))));
        Http1StreamCodec exchange = new Http1StreamCodec(source, null);
        exchange.state = 5;
        exchange.client = new ClientConfig((url, cookies) -> {
            saved.add(url);
            saved.addAll(cookies);
        });
        exchange.connection = new PooledConnection();
        return new ChunkedBodySource(exchange, new RequestUrl("http://example.test/a"));
    }

    @Test
    public void chunkedBodyReadsChunksThenHandsTheTrailerCookiesToTheJar() {
        List<Object> saved = new ArrayList<>();
        ChunkedBodySource body = chunkedBody("3;x=y\r\nabc\r\n2\r\nde\r\n0\r\nSet-Cookie: id=7\r\nX-Other: 1\r\n\r\n", saved);
        SegmentBuffer sink = new SegmentBuffer();
        // A read never crosses the end of a chunk.
        assertEquals(3, body.read(sink, 100));
        assertEquals(2, body.read(sink, 100));
        assertEquals(-1, body.read(sink, 100));
        assertEquals("abcde", sink.readString(sink.size, StandardCharsets.UTF_8));
        assertEquals(6, body.exchange.state);
        assertEquals(Arrays.asList("1"), ((HeaderBlock) body.exchange.trailers).values("x-other"));
        assertEquals("http://example.test/a", saved.get(0).toString());
        assertEquals("id", ((HttpCookie) saved.get(1)).getName());
        assertEquals("7", ((HttpCookie) saved.get(1)).getValue());
    }

    @Test
    public void chunkedBodyRejectsABadChunkSizeAndAnEarlyEnd() {
        ChunkedBodySource bad = chunkedBody("3 x\r\nabc\r\n", new ArrayList<>());
        try {
            bad.read(new SegmentBuffer(), 10);
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof ProtocolException);
        }
        ChunkedBodySource cut = chunkedBody("5\r\nab", new ArrayList<>());
        SegmentBuffer sink = new SegmentBuffer();
        assertEquals(2, cut.read(sink, 10));
        try {
            cut.read(sink, 10);
            fail();
        } catch (Exception expected) {
            assertEquals("unexpected end of stream", expected.getMessage());
        }
        assertTrue(((PooledConnection) cut.exchange.connection).noNewExchanges);
    }

    @Test
    public void primitiveDecoderGivesItsValueOnlyUnderThePrimitiveTag() {
        kotlinx.serialization.json.b value = new kotlinx.serialization.json.b() {
        };
        JsonPrimitiveDecoder decoder = new JsonPrimitiveDecoder(Json.Default, value, null);
        assertEquals(Arrays.asList("primitive"), decoder.tags);
        assertSame(value, decoder.elementForTag(decoder.tags.get(0)));
        assertSame(value, decoder.rootElement());
        assertEquals(0, decoder.decodeElementIndex(IntSerializer.INSTANCE.getDescriptor()));
        try {
            decoder.elementForTag("value");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("This input can only handle primitives with 'primitive' tag", expected.getMessage());
        }
    }
}
