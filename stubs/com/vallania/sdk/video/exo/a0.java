// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the player's implementation; here a plain engine that reads the file's container and duration with the item's extractors and plays it against the clock.
package com.vallania.sdk.video.exo;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.vallania.sdk.video.guava.f3;
import com.vallania.sdk.video.guava.lm;
import com.vallania.sdk.video.guava.ps;
import com.vallania.sdk.video.guava.za;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class a0 {
    public static final long TIME_UNSET = -9223372036854775807L;

    /** The listeners: a(listener) adds one. */
    public static final class Listeners {
        final List<z1> items = new CopyOnWriteArrayList<>();

        public void a(z1 listener) {
            items.add(listener);
        }

        void remove(z1 listener) {
            items.remove(listener);
        }

        void each(Consumer<z1> call) {
            for (z1 listener : items) {
                call.accept(listener);
            }
        }
    }

    public final Listeners l = new Listeners();
    public final ArrayList<z> o = new ArrayList<>();
    public lm G = new lm(new int[0], new Random());
    public int B;
    public boolean p = true;
    /** Before any playlist: an empty timeline and a placeholder period. */
    public u1 Y = new u1(new s2(0), new Object(), 1, false, 0L);
    public final s2.Period n = new s2.Period();
    public final i0 k = new i0(this);
    public final g x = new g();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endCheck = this::checkEnd;
    private f3 source;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long playStartUptime;
    private boolean playing;
    private boolean hasSurface;
    private boolean firstFrame;
    private boolean released;
    private int loadGeneration;
    float volume = 1f;

    /** Player calls come on the main thread only. */
    public void u() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** The content position of the info, in ms. */
    public long b(u1 info) {
        // The info argument is ignored here: the answer is always this player's own clock-based
        // position, not one read from the given info.
        return currentPosition();
    }

    /** The period position of a window: its index and position. */
    public long[] a(g2 timeline, int windowIndex, long positionMs) {
        return new long[]{windowIndex, positionMs};
    }

    public u1 a(u1 info, g2 timeline, long[] periodPosition) {
        Object uid = timeline.c() || o.isEmpty() ? info.b.a : o.get((int) Math.max(0, periodPosition[0])).uid;
        return new u1(timeline, uid, info.e, info.l, info.r);
    }

    /** Takes the new info and tells the listeners what changed. */
    public void a(u1 info, int playWhenReadyReason, int discontinuityReason, boolean timelineChanged,
            int mediaItemTransitionReason, long positionMs, int oldMaskingIndex) {
        // Only timeline and state changes reach listeners here; the other arguments are ignored,
        // and no play-when-ready, discontinuity, media item or onEvents call follows, unlike the
        // library's player.
        u1 old = Y;
        Y = info;
        if (timelineChanged) {
            l.each(listener -> listener.onTimelineChanged(info.a, 0));
        }
        if (old.e != info.e) {
            l.each(listener -> listener.onPlaybackStateChanged(info.e));
        }
    }

    void handleMessage(int what, Object obj) {
        if (what == 17) {
            d0 message = (d0) obj;
            p1 holder = message.startIndex >= 0 && message.startIndex < message.holders.size()
                    ? (p1) message.holders.get(message.startIndex) : null;
            source = holder == null ? null : holder.a;
            positionMs = 0L;
            durationMs = TIME_UNSET;
        }
    }

    /** Reads the source's file in the background: BUFFERING, then READY or an error. */
    void prepare() {
        u();
        if (released || Y.e != 1 || source == null) {
            return;
        }
        setState(2);
        int generation = ++loadGeneration;
        f3 current = source;
        // In place of the library's loading and rendering, a plain thread sniffs the file's head
        // and asks MediaMetadataRetriever for duration and size; no frame is ever decoded or
        // drawn.
        new Thread(() -> {
            long duration;
            int[] size = new int[2];
            t error = null;
            try {
                duration = load(current, size);
            } catch (IOException e) {
                error = new t(0, e instanceof FileNotFoundException ? 2005 : 3001, e);
                duration = TIME_UNSET;
            } catch (RuntimeException e) {
                error = new t(2, 1000, e);
                duration = TIME_UNSET;
            }
            final long loaded = duration;
            final t failure = error;
            handler.post(() -> {
                if (released || generation != loadGeneration) {
                    return;
                }
                if (failure != null) {
                    fail(failure);
                    return;
                }
                durationMs = loaded;
                if (size[0] > 0 && size[1] > 0) {
                    l.each(listener -> listener.onVideoSizeChanged(new ps(size[0], size[1])));
                }
                setState(3);
                updatePlaying();
            });
        }, "player-load").start();
    }

    private static long load(f3 source, int[] size) throws IOException {
        File file = new File(source.mediaItem.b.uri.getPath());
        byte[] head = new byte[16];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = Math.max(0, in.read(head));
        }
        byte[] start = java.util.Arrays.copyOf(head, read);
        for (za extractor : source.extractors()) {
            if (extractor.a(start)) {
                long duration = extractor.b(file);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getPath());
                    if (duration < 0) {
                        String text = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        duration = text == null ? TIME_UNSET : Long.parseLong(text);
                    }
                    size[0] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    size[1] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (RuntimeException ignored) {
                    // no metadata: the extractor's duration stands
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing held
                    }
                }
                return duration;
            }
        }
        throw new IOException("None of the available extractors could read the stream.");
    }

    private static int parse(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void fail(t error) {
        positionMs = currentPosition();
        setPlayingFlag(false);
        l.each(listener -> listener.onPlayerErrorChanged(error));
        l.each(listener -> listener.onPlayerError(error));
        setState(1);
    }

    private void setState(int state) {
        if (Y.e == state) {
            return;
        }
        Y = Y.a(state);
        // Only onPlaybackStateChanged is sent here; the library's player also sends
        // onPlayerStateChanged when the state changes.
        l.each(listener -> listener.onPlaybackStateChanged(state));
    }

    void setPlayWhenReady(boolean playWhenReady) {
        if (Y.l == playWhenReady) {
            return;
        }
        Y = Y.playWhenReady(playWhenReady);
        l.each(listener -> listener.onPlayWhenReadyChanged(playWhenReady, 1));
        updatePlaying();
    }

    private void updatePlaying() {
        setPlayingFlag(Y.l && Y.e == 3);
        if (playing && hasSurface && !firstFrame) {
            firstFrame = true;
            l.each(z1::onRenderedFirstFrame);
        }
    }

    private void setPlayingFlag(boolean now) {
        if (now == playing) {
            return;
        }
        if (now) {
            playStartUptime = SystemClock.uptimeMillis();
        } else {
            positionMs = currentPosition();
        }
        playing = now;
        handler.removeCallbacks(endCheck);
        if (now && durationMs != TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(0, durationMs - positionMs));
        }
        l.each(listener -> listener.onIsPlayingChanged(now));
    }

    private void checkEnd() {
        if (playing && durationMs != TIME_UNSET && currentPosition() >= durationMs) {
            // as the library orders them: the state change, then the playing change
            Y = Y.a(4);
            l.each(listener -> listener.onPlaybackStateChanged(4));
            setPlayingFlag(false);
            positionMs = durationMs;
        } else if (playing && durationMs != TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(1, durationMs - currentPosition()));
        }
    }

    long currentPosition() {
        // The position runs on uptime, not on rendered frames: positionMs 1000 started at uptime
        // 5000 and read at 7500 gives 3500, cut to 3000 if the duration is 3000.
        long position = playing ? positionMs + SystemClock.uptimeMillis() - playStartUptime : positionMs;
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    long duration() {
        return durationMs;
    }

    void seek(long toMs) {
        // No onPositionDiscontinuity is sent for a seek here, unlike the library's player.
        boolean wasPlaying = playing;
        setPlayingFlag(false);
        positionMs = Math.max(0, durationMs == TIME_UNSET ? toMs : Math.min(toMs, durationMs));
        if (Y.e == 4 && positionMs < durationMs) {
            setState(3);
        }
        if (wasPlaying) {
            updatePlaying();
        }
    }

    /** Stops: the position is kept and the state goes to IDLE until the next prepare. */
    public void a(t error) {
        positionMs = currentPosition();
        setPlayingFlag(false);
        loadGeneration++;
        setState(1);
    }

    public void r() {
        hasSurface = false;
    }

    public void a(Surface surface) {
        hasSurface = surface != null;
    }

    void a(SurfaceView view) {
        hasSurface = view != null;
    }

    public void a(TextureView view) {
        hasSurface = view != null;
    }

    public void a(int width, int height) {
        // Sent on every call here; the library's player tells listeners only when the size differs
        // from the last one.
        l.each(listener -> listener.onSurfaceSizeChanged(width, height));
    }

    public void a(float volume) {
        // The volume is neither clamped to 0..1 nor compared with the old one here, unlike the
        // library, which does both before notifying.
        this.volume = volume;
        l.each(listener -> listener.onVolumeChanged(volume));
    }

    /** Releases the player: no more events, and no call brings it back. */
    public void q() {
        positionMs = currentPosition();
        playing = false;
        released = true;
        handler.removeCallbacksAndMessages(null);
        l.items.clear();
    }
}
