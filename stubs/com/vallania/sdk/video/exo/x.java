// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a player's
// step that hands its listeners one boolean change. Nothing in the project names the change; the stand-in hands the
// value on as the skip-silence change, the event that the fragment which calls it sends for its other kinds.
package com.vallania.sdk.video.exo;

public class x {

    /** Hands the listener the value as its skip-silence change. */
    public static void a(boolean enabled, z1 listener) {
        listener.onSkipSilenceEnabledChanged(enabled);
    }
}
