/*
 * Load failures and show failures arrive through separate methods, each with a numeric code and a
 * message; the other five events carry no data.
 */
package unnamed;

/**
 * The game's listener of one Google Mobile Ads ad: its load, show and close events, with an
 * error's code and text.
 */
public interface AdLifecycleListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdFailedToShow(int code, String message);

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();
}
