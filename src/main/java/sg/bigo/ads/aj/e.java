/*
 * Tracks one playback position and a state among the three constants. play sets both, b returns
 * the position and resets the state to idle, and L turns playing into paused; c and M only read.
 */
package sg.bigo.ads.aj;

/**
 * Plays an ad's video media: the playback marks (c while it plays, b when it stops), pause (L)
 * and the playing state (M).
 */
public class e {
    /** The state before playing starts; the ad reports the same when it has no handler. */
    public static final int STATE_IDLE = 3;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    private int state = STATE_IDLE;
    private int position;

    /** Moves playback to the position (ms) and plays. */
    public final void play(int positionMs) {
        this.position = positionMs;
        this.state = STATE_PLAYING;
    }

    /** The mark while playing: the current position of the ad's media. */
    public int c(f ad) {
        return position;
    }

    /** The mark when done: the position at which the ad's media stopped. */
    public int b(f ad) {
        // The position is kept, so c still returns it after b.
        state = STATE_IDLE;
        return position;
    }

    public void L() {
        // Pausing while idle or already paused changes nothing.
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public int M() {
        return state;
    }
}
