package unnamed;

/**
 * The listener object that IronSourceInterstitialAd keeps for the platform's interstitial events.
 * Nothing here registers it or routes an event through it: the fragment has no load or event calls.
 */
public final class InterstitialEventRouter {
}
