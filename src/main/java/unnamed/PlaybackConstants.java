/*
 * Exposes PlaybackSettings.DEFAULT as the default playback state.
 */
package unnamed;

public abstract class PlaybackConstants {

    public static final PlaybackSettings DEFAULT_STATE = PlaybackSettings.DEFAULT;
}
