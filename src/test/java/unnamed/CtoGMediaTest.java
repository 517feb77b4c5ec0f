package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.text.Layout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Media fragments: subtitle cue layout, tunneled frame reports. */
@RunWith(RobolectricTestRunner.class)
public class CtoGMediaTest {

    @Test
    public void cueTakesPositionAnchorAndSizeFromTheAlignment() {
        CueBuilder builder = new CueBuilder();
        builder.text = "hi";
        CueSpec centred = builder.buildCue();
        assertEquals(Layout.Alignment.ALIGN_CENTER, centred.textAlignment);
        assertEquals(0.5f, centred.position, 0f);
        assertEquals(1, centred.positionAnchor);
        assertEquals(1.0f, centred.size, 0f);
        assertEquals("hi", centred.text);

        builder.textAlignment = 5;
        builder.size = 0.9f;
        LegacyCueSpec end = builder.buildLegacyCue();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, end.textAlignment);
        assertEquals(1.0f, end.position, 0f);
        assertEquals(2, end.positionAnchor);
        assertEquals(0.9f, end.size, 0f);
    }

    @Test
    public void cueSizeIsCappedByTheRoomTheAnchorLeaves() {
        CueBuilder builder = new CueBuilder();
        builder.position = 0.8f;
        assertEquals(0.4f, builder.buildCue().size, 1e-6f);
        builder.positionAnchor = 0;
        assertEquals(0.2f, builder.buildCue().size, 1e-6f);
        builder.line = 3.0f;
        builder.lineType = 0;
        assertEquals(1.0f, builder.buildCue().line, 0f);
        builder.positionAnchor = 7;
        try {
            builder.buildCue();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("7", e.getMessage());
        }
    }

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
        callback.onFrameRendered(null, 1_000L, 0L);
        callback.onFrameRendered(null, 6_000L, 0L);
        assertEquals(2, renderer.counters.renderedBufferCount);
        assertEquals(2, renderer.reportedSizes.size());
        assertEquals(1280, renderer.outputFormat.width);
        assertTrue(renderer.renderedFirstFrame);
        assertEquals(6_000L, renderer.lastProcessedTimeUs);

        // End of stream is only marked; a listener the renderer no longer holds is ignored.
        callback.onFrameRendered(null, Long.MAX_VALUE, 0L);
        assertTrue(renderer.pendingEndOfStream);
        renderer.tunnelingListener = new TunnelingFrameListener(renderer, Looper.getMainLooper());
        callback.onFrameRendered(null, 7_000L, 0L);
        assertEquals(2, renderer.counters.renderedBufferCount);
    }

    @Test
    public void postedFrameReportsRecombineTheSplitTime() {
        // Below API 30 the callback posts the time split into two ints; the listener joins them.
        VideoCodecRenderer renderer = tunneledRenderer();
        android.os.Handler handler = renderer.tunnelingListener.handler;
        handler.sendMessageAtFrontOfQueue(android.os.Message.obtain(handler, 0, 1, 2));
        assertFalse(renderer.renderedFirstFrame);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0x100000002L, renderer.lastProcessedTimeUs);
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
        assertEquals(1.0f, builder.pixelAspectRatio, 0f);
        assertEquals(Long.MAX_VALUE, builder.subsampleOffsetUs);
        assertEquals(1, builder.cueReplacementBehavior);
        assertEquals(0, builder.encoderDelay);
        assertTrue(builder.trackGroupType.isEmpty());
        FormatBuilder bare = new FormatBuilder(0);
        assertEquals(0, bare.bitrate);
        assertEquals(null, bare.trackGroupType);
    }
}
