/*
 * Bridges a LormeTix interstitial to Google mediation. The load callback is kept from
 * construction, and a successful load hands this object to it and stores the returned ad callback.
 * Later show-failure, impression, click and dismiss events are relayed to that ad callback. Events
 * that arrive before a successful load find adCallback null and are only logged. Showing requires
 * interstitialAd to be non-null and valid.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.interstitial.InterstitialAd;
import com.lormetix.adn.ads.interstitial.InterstitialAdListener;
import com.google.ads.mediation.lormetix.LormeTixCustomEvent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * LormeTix {@link MediationInterstitialAd}.
 *
 * <p>Forwards LormeTix interstitial ad events to the mediation callbacks.
 *
 */
public final class InterstitialLoader
    implements MediationInterstitialAd, InterstitialAdListener {

  public final MediationAdLoadCallback loadCallback;
  /**
   * Stays null until onAdLoaded. Every relay checks it, so events after a failed load, or before
   * any load, reach no mediation callback.
   */
  public MediationInterstitialAdCallback adCallback;
  public final String adUnitId;

  public InterstitialAd interstitialAd;

  /**
   * Create an LormeTix interstitial custom event.
   *
   * @param mediationAdConfiguration ad configuration.
   * @param mediationAdLoadCallback load callback.
   */
  public InterstitialLoader(
      final MediationInterstitialAdConfiguration mediationAdConfiguration,
      final MediationAdLoadCallback mediationAdLoadCallback) {
    this.loadCallback = mediationAdLoadCallback;
    // The ad unit id is read from the mediation configuration once, at construction.
    this.adUnitId = LormeTixCustomEvent.parseAdUnitId(mediationAdConfiguration);
  }

  @Override
  public void onAdLoaded(final LormeTixAd ad) {
    Log.i("InterstitialCustomEvent","onAdLoaded() | ad=" + ad);
    // The callback returned by onSuccess receives all later show-lifecycle events.
    this.adCallback = (MediationInterstitialAdCallback) this.loadCallback.onSuccess(this);
  }

  @Override
  public void onAdFailed(final LormeTixAdError error) {
    Log.e("InterstitialCustomEvent",
        "onAdFailed() | " +
        "code=" + (error != null ? error.getErrorCode() : "null") + " | " +
        "message=" + (error != null ? error.getErrorMsg() : "null"));
    // Load failures go to the load callback because no ad callback exists yet. A null error is
    // still passed to the converter; only the log line guards against null.
    final AdError adMobError = ErrorFactory.toAdError(error);
    this.loadCallback.onFailure(adMobError);
  }

  @Override
  public void onAdShowFailed(final LormeTixAd ad, final LormeTixAdError error) {
    Log.e("InterstitialCustomEvent",
        "onAdShowFailed() | " +
        "code=" + (error != null ? error.getErrorCode() : "null") + " | " +
        "message=" + (error != null ? error.getErrorMsg() : "null"));
    if (this.adCallback != null) {
      final AdError adMobError = ErrorFactory.toAdError(error);
      this.adCallback.onAdFailedToShow(adMobError);
    }
  }

  @Override
  public void onAdImpression(final LormeTixAd ad) {
    Log.i("InterstitialCustomEvent","onAdImpression() | ad=" + ad);
    // One impression event is reported to mediation both as an impression and as the ad opening.
    if (this.adCallback != null) {
      this.adCallback.reportAdImpression();
      this.adCallback.onAdOpened();
    }
  }

  @Override
  public void onAdClicked(final LormeTixAd ad) {
    Log.i("InterstitialCustomEvent","onAdClicked() | ad=" + ad);
    if (this.adCallback != null) {
      this.adCallback.reportAdClicked();
    }
  }

  @Override
  public void onAdDismissed(final LormeTixAd ad) {
    Log.i("InterstitialCustomEvent","onAdDismissed() | ad=" + ad);
    if (this.adCallback != null) {
      this.adCallback.onAdClosed();
    }
  }

  @Override
  public void showAd(final Context context) {
    // False if the ad was never set or is no longer valid. In that case a failure with code 102 is
    // reported instead of showing the ad.
    final boolean adReady = this.interstitialAd != null && this.interstitialAd.isValid();

    Log.i("InterstitialCustomEvent",
        "showAd() called | " +
        "adReady=" + adReady + " | " +
        "context.class=" + context.getClass().getName() + " | " +
        "context=" + context);

    if (adReady) {
      this.interstitialAd.showAd();
    } else {
      String errorMessage = "No ads to show";
      Log.e("InterstitialCustomEvent", "showAd() failed: ad is null or not valid");

      // Without an ad callback the show failure is only logged.
      if (this.adCallback != null) {
        AdError noAdsAvailableAdError = new AdError(
            102,
            errorMessage,
            "com.google.ads.mediation.lormetix");

        this.adCallback.onAdFailedToShow(noAdsAvailableAdError);
      }
    }
  }
}
