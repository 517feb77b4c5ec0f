/*
 * Drives CameraMotionRenderer with a scripted SampleStream and a listener that records what it
 * hears. The test checks which formats the renderer claims, that enable and disable each send a
 * reset, and which samples reach the listener for a given render position. The fake stream feeds
 * 16-byte samples, an int followed by three floats, except at 150 000 µs, where it feeds 12 bytes.
 * That sample is never heard, so the renderer drops samples of the wrong size.
 */
package com.lormetix.adn.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lormetix.adn.decoder.InputBuffer;
import com.lormetix.adn.player.Format;
import com.lormetix.adn.player.FormatHolder;
import com.lormetix.adn.player.SampleStream;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CameraMotionRendererTest {
    /** Camera-motion samples every 50 ms, then the end of the stream. */
    private static final class Samples implements SampleStream {
        final long[] times;
        /**
         * Index of the next sample to hand out; once it equals times.length, every call reports
         * end of stream.
         */
        int next;

        Samples(long... times) {
            this.times = times;
        }

        @Override
        public int readData(FormatHolder formatHolder, InputBuffer buffer, int flags) {
            if (next == times.length) {
                buffer.flags = InputBuffer.FLAG_END_OF_STREAM;
                return RESULT_BUFFER_READ;
            }
            long time = times[next++];
            // Only the sample at 150 000 µs gets 12 bytes; every other sample gets 16.
            int size = time == 150_000 ? 12 : 16;
            buffer.ensureSpaceForWrite(size);
            buffer.data.putInt(0);
            for (int i = 0; size == 16 && i < 3; i++) {
                // Each float is the time in ms plus 0, 1 or 2, so the sample at 50 000 µs carries
                // 50.0, 51.0 and 52.0, and the listener string keeps the first and third:
                // "50.0,52.0".
                buffer.data.putFloat(time / 1000f + i);
            }
            if (size == 12) {
                // The short sample is the 4-byte int plus 8 zero bytes, with no floats at all.
                buffer.data.put(new byte[8]);
            }
            buffer.timeUs = time;
            return RESULT_BUFFER_READ;
        }
    }

    @Test
    public void samplesReachTheListenerAheadOfPlaybackAndAResetTellsIt() throws Exception {
        List<String> heard = new ArrayList<>();
        CameraMotionRenderer renderer = new CameraMotionRenderer();
        assertEquals(4, renderer.supportsFormat(new Format("application/x-camera-motion")));
        assertEquals(0, renderer.supportsFormat(new Format("video/avc")));
        renderer.handleMessage(8, new CameraMotionListener() {
            @Override public void onCameraMotion(long timeUs, float[] angularVelocity) { heard.add(timeUs + ":" + angularVelocity[0] + "," + angularVelocity[2]); }
            @Override public void onReset() { heard.add("reset"); }
        });
        // the stream starts 1 s later than the renderer's clock; playback resumes at 1.05 s
        renderer.enable(new Samples(0, 50_000, 100_000, 150_000, 200_000, 300_000), 1_050_000, 1_000_000);
        assertEquals(List.of("reset"), heard);

        // With the 1 s offset, stream time 200 000 maps to 1.2 s and is already heard when
        // rendering at 1.1 s, while 300 000 maps to 1.3 s and waits for the next render call.
        renderer.render(1_100_000, 0);
        // 0 is before the reset position; 150 000 is not 16 bytes; reading stops past 1.2 s
        assertEquals(List.of("reset", "50000:50.0,52.0", "100000:100.0,102.0", "200000:200.0,202.0"), heard);
        renderer.render(1_300_000, 0);
        assertEquals("300000:300.0,302.0", heard.get(4));
        // The end-of-stream buffer that follows the last sample is what marks the renderer ended.
        assertTrue(renderer.isEnded());
        renderer.disable();
        // disable sends a second reset, heard as the sixth entry.
        assertEquals("reset", heard.get(5));
    }
}
