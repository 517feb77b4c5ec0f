/*
 * Translates fullscreen ad events from an InneractiveAdSpot into calls on the adapter's f
 * listener, always passing the adapter itself. A click becomes onAdClicked, a dismissal
 * onAdClosed, an impression onAdOpened, and leaving for an external app onAdLeftApplication.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter;
import com.google.ads.mediation.fyber.FyberMediationAdapter;

public final class FyberFullscreenListener extends InneractiveFullscreenAdEventsListenerAdapter {
	public final FyberMediationAdapter adapter;

	public FyberFullscreenListener(FyberMediationAdapter code) {
		super();
		this . adapter = code;
	}

	@Override
	public final void onAdClicked(final InneractiveAdSpot inneractiveAdSpot) {
		// f is read when the event arrives, so it must be set before the ad spot starts firing
		// events.
		adapter.f.onAdClicked(adapter);
	}

	@Override
	public final void onAdDismissed(final InneractiveAdSpot inneractiveAdSpot) {
		adapter.f.onAdClosed(adapter);
	}

	@Override
	public final void onAdImpression(final InneractiveAdSpot inneractiveAdSpot) {
		adapter.f.onAdOpened(adapter);
	}

	@Override
	public final void onAdWillOpenExternalApp(final InneractiveAdSpot inneractiveAdSpot) {
		adapter.f.onAdLeftApplication(adapter);
	}
}
