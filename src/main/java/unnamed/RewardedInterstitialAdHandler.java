/*
 * Same shape as RewardedAdHandler: one final listener, set at construction, that its events reach.
 */
package unnamed;

/**
 * The handler of a rewarded interstitial: its full-screen events reach the listener.
 */
public class RewardedInterstitialAdHandler {
    public final AdLifecycleListener listener;

    public RewardedInterstitialAdHandler(AdLifecycleListener listener) {
        this.listener = listener;
    }
}
