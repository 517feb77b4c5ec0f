/*
 * Robolectric tests for MetadataRenderer. The first test feeds a single event-message sample
 * through a read callback and checks that it reaches player listeners only once the render
 * position, less the stream offset, reaches the sample time, and only after the output looper
 * runs. The second checks the support flags returned for an emsg format in clear, an encrypted one
 * and another MIME type.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.media3.common.Metadata;
import androidx.media3.common.b;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The metadata renderer: event messages reach the player's listeners when playback reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MetadataRendererTest {
    /**
     * Only the MIME type and crypto type are set; the renderer's checks here depend on no other
     * format field.
     */
    private static b format(String mimeType, int cryptoType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        builder.cryptoType = cryptoType;
        return new b(builder);
    }

    /**
     * The bytes read back in the first test: a null-terminated scheme and value, the duration 2000
     * and id 7 as 8-byte big-endian longs, then the message payload.
     */
    private static byte[] eventMessage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("urn:test\0v1\0");
        out.writeLong(2000);
        out.writeLong(7);
        out.write(new byte[] {1, 2, 3});
        return bytes.toByteArray();
    }

    @Test
    public void deliversEventMessageThroughOutputLooperWhenDue() throws IOException {
        PlayerImpl player = new PlayerImpl();
        List<Metadata> heard = new ArrayList<>();
        player.listeners.add(new PlayerListener() {
            @Override
            public void onTimelineChanged(Object timeline, int windowIndex) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex) {
            }

            @Override
            public void onMetadata(Metadata metadata) {
                heard.add(metadata);
            }
        });
        MetadataRenderer renderer = new MetadataRenderer(new PlayerComponentListener(player), Looper.getMainLooper());
        byte[] sample = eventMessage();
        // A one-element array so the read lambda can count calls.
        int[] reads = {0};
        // One sample at stream time 0.5 s, then the end of the stream; the stream is offset by 1 s.
        renderer.startStream(new b[] {format("application/x-emsg", 0)}, (holder, buffer, flags) -> {
            if (reads[0]++ == 0) {
                buffer.ensureSpaceForWrite(sample.length);
                buffer.data.put(sample);
                buffer.timeUs = 500_000;
            } else {
                buffer.flags = 4;
            }
            return -4;
        }, 0, 1_000_000);
        renderer.resetPosition(1_000_000);

        // At 1.2 s the stream time is 0.2 s, before the sample, so nothing is sent even after the
        // looper runs.
        renderer.render(1_200_000, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());

        // At 1.6 s the stream time is 0.6 s, so the sample is due; it stays queued until the main
        // looper is idled.
        renderer.render(1_600_000, 0);
        // Due now, but it goes out through the output looper.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertTrue(renderer.isEnded());
        Metadata metadata = heard.get(0);
        // The value equals the sample's own timeUs, not 1_500_000, so the offset is not added.
        assertEquals(500_000, metadata.c);
        EventMessage message = (EventMessage) metadata.b[0];
        assertEquals("urn:test", message.schemeIdUri);
        assertEquals("v1", message.value);
        assertEquals(2000, message.durationMs);
        assertEquals(7, message.id);
        assertArrayEquals(new byte[] {1, 2, 3}, message.messageData);
    }

    @Test
    public void supportsOnlyEventMessagesAndReportsEncryptedOnesAsUnsupportedDrm() {
        MetadataRenderer renderer = new MetadataRenderer(new PlayerComponentListener(new PlayerImpl()), null);
        // Only the low part varies: 4 for the clear emsg format, 2 once it is encrypted, and
        // nothing for id3; 128 is set in all three.
        assertEquals(4 | 128, renderer.supportsFormat(format("application/x-emsg", 0)));
        assertEquals(2 | 128, renderer.supportsFormat(format("application/x-emsg", 1)));
        assertEquals(128, renderer.supportsFormat(format("application/id3", 0)));
    }
}
