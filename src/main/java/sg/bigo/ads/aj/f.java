/*
 * Six calls on the ad: L returns a boolean, i, i_ and k return an int, and M and h_ return
 * nothing.
 */
package sg.bigo.ads.aj;

/**
 * An ad with video media, as its video handler sees it.
 */
public interface f {
    /** Whether the ad's media is done. */
    boolean L();

    /** Reports the playback mark while the media plays. */
    void M();

    /** Pauses the media. */
    void h_();

    int i();

    /** The media's state. */
    int i_();

    int k();
}
