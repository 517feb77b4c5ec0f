/*
 * Turns a marketplace initialization status into a call on the mediation
 * InitializationCompleteCallback. Exactly one callback method runs per status received:
 * onInitializationSucceeded for SUCCESSFULLY, and onInitializationFailed for anything else.
 */
package unnamed;

import android.util.Log;

import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.ads.mediation.fyber.FyberMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class FyberInitListener implements OnFyberMarketplaceInitializedListener {
    public final InitializationCompleteCallback callback;

    public FyberInitListener(InitializationCompleteCallback initializationCompleteCallback) {
        this.callback = initializationCompleteCallback;
    }

    @Override
    public final void onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus initStatus) {
        InitializationCompleteCallback initializationCompleteCallback = this.callback;
        // Every status other than SUCCESSFULLY is a failure: getInitError maps it to an AdError,
        // and that error's message is logged as a warning under the adapter's tag and then passed
        // to onInitializationFailed.
        if (initStatus != OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
            AdError fyberError = FyberErrorMapper.getInitError(initStatus);
            InneractiveMediationName mediationName = FyberMediationAdapter.k;
            Log.w("FyberMediationAdapter", fyberError.getMessage());
            initializationCompleteCallback.onInitializationFailed(fyberError.getMessage());
            return;
        }
        initializationCompleteCallback.onInitializationSucceeded();
    }
}
