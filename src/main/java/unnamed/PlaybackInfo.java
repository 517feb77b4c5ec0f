/*
 * An immutable snapshot of a timeline, held untyped, and the play-when-ready flag; any change
 * means building a new instance.
 */
package unnamed;

/**
 * What a player is playing: its timeline and whether it plays once ready.
 */
public final class PlaybackInfo {
    public final Object timeline;
    public final boolean playWhenReady;

    public PlaybackInfo(Object timeline, boolean playWhenReady) {
        this.timeline = timeline;
        this.playWhenReady = playWhenReady;
    }
}
