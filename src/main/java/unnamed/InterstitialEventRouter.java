package unnamed;

/**
 * The one listener of the platform's interstitial events; it routes each event to the
 * IronSourceInterstitialAd registered under the event's instance id.
 */
public final class InterstitialEventRouter {
}
