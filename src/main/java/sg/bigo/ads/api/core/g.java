/*
 * Keeps a fixed media width and height, plus two mutable marks recorded by n and m.
 */
package sg.bigo.ads.api.core;

/**
 * The data of one loaded ad: the media's two sizes (bo, bp) and the two playback marks that the
 * ad's video handler reports (n while it plays, m when the ad is done).
 */
public class g {
    private final int mediaWidth;
    private final int mediaHeight;
    /**
     * Both marks start at -1 until recorded; each later n or m call overwrites, so only the latest
     * mark of each kind is kept.
     */
    private int playMark = -1;
    private int endMark = -1;

    public g(int mediaWidth, int mediaHeight) {
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
    }

    /**
     * bo returns the width and bp the height given to the constructor.
     */
    public final int bo() {
        return mediaWidth;
    }

    public final int bp() {
        return mediaHeight;
    }

    /** Records the playback mark reported while the media plays. */
    public final void n(int mark) {
        this.playMark = mark;
    }

    /** Records the playback mark reported when the ad is done. */
    public final void m(int mark) {
        this.endMark = mark;
    }

    public final int playMark() {
        return playMark;
    }

    public final int endMark() {
        return endMark;
    }
}
