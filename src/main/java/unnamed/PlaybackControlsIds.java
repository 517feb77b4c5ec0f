/*
 * Holds one public, non-final static int named exo_controls_playback_speeds, and nothing else.
 */
package unnamed;

public abstract class PlaybackControlsIds {
    public static int exo_controls_playback_speeds = 2130903040;
}
