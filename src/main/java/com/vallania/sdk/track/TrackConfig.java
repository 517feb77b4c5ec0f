/*
 * A process-wide flag; volatile makes a value set on one thread visible to readers on other
 * threads.
 */
package com.vallania.sdk.track;

/** Whether the user asked not to be tracked; then no event is kept or sent. */
public final class TrackConfig {
    private static volatile boolean doNotTrack;

    private TrackConfig() {
    }

    public static void setDoNotTrack(boolean value) {
        doNotTrack = value;
    }

    public static boolean isDoNotTrack() {
        return doNotTrack;
    }
}
