// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a player's
// step that hands its listeners one boolean change. Nothing in the project names the change, so it hands on nothing.
package com.vallania.sdk.video.exo;

public class x {

    /** The boolean change for the listener; which event it is, nothing in the project says. */
    public static void a(boolean enabled, z1 listener) {
    }
}
