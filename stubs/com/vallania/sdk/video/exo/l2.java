// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the player that VideoPlayerImpl holds.
package com.vallania.sdk.video.exo;

import android.view.SurfaceView;

public final class l2 {
    /** The player's construction gate: b() waits until the player is built (it is at once here). */
    public static final class Gate {
        public void b() {
        }
    }

    public final Gate c = new Gate();
    public final a0 b = new a0();

    /**
     * The builder is ignored here; the library builds from its context, renderers and load
     * control.
     */
    public l2(v builder) {
    }

    public void a(boolean playWhenReady) {
        b.u();
        b.setPlayWhenReady(playWhenReady);
    }

    /** Removes the listener. */
    public void a(z1 listener) {
        b.l.remove(listener);
    }

    public void a(SurfaceView view) {
        b.a(view);
    }

    public void q() {
        b.prepare();
    }

    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int o() {
        return b.Y.e;
    }

    public boolean j() {
        return b.Y.l;
    }

    /** The playback suppression reason: none here. */
    public int h() {
        return 0;
    }

    public long p() {
        return b.duration();
    }

    public int n() {
        return 0;
    }

    public void a(int windowIndex, long positionMs) {
        // windowIndex is ignored here, unlike the library.
        b.seek(positionMs);
    }

    public long getCurrentPosition() {
        return b.currentPosition();
    }
}
