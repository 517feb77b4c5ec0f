/*
 * Tests VideoPlayerImpl with audio served by a local AdServer and a TextureView whose texture the
 * test hands over by hand. Listeners record state names, the first frame and errors in events, so
 * each test can compare the exact sequence. A test prepares a URL, starts playback and delivers
 * the texture, then advances the main looper's clock with idle to let playback run. The cases
 * cover play to the end, pause and resume at the same position, an unreadable file, and prepare
 * with a wrong view or an empty URL.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.player.PlayState;
import com.vallania.sdk.video.player.VideoPlayerImpl;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private final AdServer server = new AdServer();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private VideoPlayerImpl player;
    private TextureView view;

    public VideoPlayerTest() throws Exception {
    }

    /** A mono 8 kHz 16-bit WAV file of the given length. */
    static byte[] wav(int millis) {
        // At 8000 samples per second and 2 bytes per sample, 1000 ms gives 16000 bytes of data.
        int dataSize = 8000 * 2 * millis / 1000;
        // 44 bytes is the header: the RIFF header (12), the fmt chunk (24) and the data chunk
        // header (8).
        ByteBuffer buffer = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the data.
        buffer.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        // fmt chunk: size 16, format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000, block align 2,
        // and 16 bits per sample.
        buffer.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        buffer.put("data".getBytes()).putInt(dataSize);
        // The data bytes are left zero by allocate, so the file is silence of the given length.
        return buffer.array();
    }

    @Before
    public void player() {
        Sdk.init(server.url());
        // broken.mp4 serves plain text, which no extractor can read, for the failure test.
        server.reply("/video.wav", 200, wav(1000)).reply("/broken.mp4", 200, "not a video");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TextureView(activity);
        player = new VideoPlayerImpl(activity);
        // Each state is recorded by its enum name, giving sequences such as PREPARING, BUFFERING,
        // STARTED.
        player.setOnPlayerStateChangeListener((p, state) -> events.add(state.name()));
        player.setOnFirstFrameListener(p -> events.add("first frame"));
        player.setOnErrorListener((p, type, code, message) -> events.add("error " + type));
    }

    @After
    public void stop() {
        player.release();
        server.close();
    }

    /** The system hands the view its texture, as when the view is laid out on screen. */
    private void textureArrives() {
        // The view's listener is awaited because until the player has set it there is nobody to
        // hand the texture to.
        Await.until(() -> view.getSurfaceTextureListener() != null);
        // 16 and 9 are the width and height in pixels reported with the new texture.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 16, 9);
    }

    private void idle(long millis) {
        // idleFor advances the main looper's clock and runs whatever comes due, so playback time
        // passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aDownloadedVideoPlaysToItsEnd() {
        List<Long> progress = Collections.synchronizedList(new ArrayList<>());
        player.setOnProgressListener((p, position, duration) -> progress.add(duration));
        player.prepare(server.url() + "/video.wav", view);
        player.start();
        textureArrives();
        Await.until(() -> events.contains("STARTED"));
        // The duration comes from the 1000 ms file built by wav.
        assertEquals(1000, player.getDuration());
        assertTrue(player.isPlaying());
        // 1100 ms is a little past the file's length, so COMPLETED is reached.
        idle(1100);
        assertEquals("[PREPARING, BUFFERING, STARTED, first frame, COMPLETED]", events.toString());
        // The first progress report already carries the full duration of 1000.
        assertEquals(Long.valueOf(1000), progress.get(0));
    }

    @Test
    public void aPauseKeepsThePositionAndStartGoesOnFromIt() {
        player.prepare(server.url() + "/video.wav", view);
        player.start();
        textureArrives();
        Await.until(() -> events.contains("STARTED"));
        idle(400);
        player.pause();
        // idle() runs the pause's pending main-looper work before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        long paused = player.getCurrentPosition();
        // The 120 ms tolerance allows for the gap between the 400 ms of idle and the moment the
        // pause takes hold.
        assertEquals(400, paused, 120);

        player.start();
        Await.until(() -> player.player.o() == 3);
        // A new texture is handed over after the restart, and playback is expected to resume from
        // the paused position within 120 ms.
        textureArrives();
        Await.until(player::isPlaying);
        assertEquals(paused, player.getCurrentPosition(), 120);
        // 700 ms more covers the rest of the 1000 ms file after the roughly 400 ms already played.
        idle(700);
        assertEquals(PlayState.COMPLETED.name(), events.get(events.size() - 1));
    }

    @Test
    public void aFileNoExtractorReadsFailsBeforeTheFirstFrameAsType10() {
        player.prepare(server.url() + "/broken.mp4", view);
        player.start();
        // The texture is never delivered here, so the failure comes from reading the file alone.
        Await.until(() -> events.contains("error 10"));
        assertTrue(events.contains("FAILED"));
        assertFalse(events.contains("first frame"));
    }

    @Test
    public void aPrepareNeedsASurfaceOrTextureViewAndAUrl() {
        // A plain View is neither a SurfaceView nor a TextureView; both prepares are expected to
        // fail at once with error type 10, so only the last two events are compared.
        player.prepare(server.url() + "/video.wav", new android.view.View(view.getContext()));
        player.prepare("", view);
        assertEquals("[error 10, error 10]", events.subList(events.size() - 2, events.size()).toString());
    }
}
