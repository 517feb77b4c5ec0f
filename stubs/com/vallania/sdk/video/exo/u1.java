// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the playback info: timeline, period, state (1 idle, 2 buffering, 3 ready, 4 ended), play-when-ready, position.
package com.vallania.sdk.video.exo;

public final class u1 {
    /** The period id: its uid. */
    public static final class Id {
        public final Object a;

        Id(Object uid) {
            this.a = uid;
        }
    }

    public final s2 a;
    public final Id b;
    public final int e;
    public final boolean l;
    public final long r;

    public u1(s2 timeline, Object periodUid, int state, boolean playWhenReady, long positionUs) {
        this.a = timeline;
        this.b = new Id(periodUid);
        this.e = state;
        this.l = playWhenReady;
        this.r = positionUs;
    }

    public u1 a(int state) {
        return new u1(a, b.a, state, l, r);
    }

    u1 playWhenReady(boolean value) {
        return new u1(a, b.a, e, value, r);
    }
}
