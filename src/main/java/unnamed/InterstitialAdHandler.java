/*
 * Holds the AdLifecycleListener in a final field that the constructor sets once.
 */
package unnamed;

/**
 * The handler of an interstitial: its full-screen events reach the listener.
 */
public class InterstitialAdHandler {
    public final AdLifecycleListener listener;

    public InterstitialAdHandler(AdLifecycleListener listener) {
        this.listener = listener;
    }
}
