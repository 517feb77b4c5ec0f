/*
 * Speed and pitch are immutable, and DEFAULT is one shared instance. Changing a value means
 * building a new one, such as new PlaybackSettings(1.5f, 1.0f), which keeps DEFAULT's pitch.
 */
package unnamed;

/**
 * Playback speed and pitch; DEFAULT plays at normal speed and pitch.
 */
public final class PlaybackSettings {
    public static final PlaybackSettings DEFAULT = new PlaybackSettings(1.0f, 1.0f);

    public final float speed;
    public final float pitch;

    public PlaybackSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
