// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the internal player's message queue.
package com.vallania.sdk.video.exo;

public final class i0 {
    /** A message to the internal player; b() delivers it. */
    public final class Msg {
        final int what;
        final Object obj;

        Msg(int what, Object obj) {
            this.what = what;
            this.obj = obj;
        }

        public void b() {
            // Runs at once on the caller's thread here; the library hands such messages to its
            // playback thread.
            owner.handleMessage(what, obj);
        }
    }

    /** The message handler: a(what, obj) makes a message. */
    public final class Messages {
        public Msg a(int what, Object obj) {
            return new Msg(what, obj);
        }
    }

    final a0 owner;
    public final Messages i = new Messages();

    i0(a0 owner) {
        this.owner = owner;
    }
}
