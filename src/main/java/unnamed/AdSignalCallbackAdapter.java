/*
 * Adapts a signal-collection callback to SignalCallbacks, passing a collected response string
 * unchanged to onSuccess and an error code, as an AdError, to onFailure.
 */
package unnamed;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.FiveAdErrorCode;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

public final class AdSignalCallbackAdapter implements AdLoader.CollectSignalCallback {
    public final SignalCallbacks callbacks;

    @Override
    public final void onCollect(String adResponse) {
        callbacks.onSuccess(adResponse);
    }

    @Override
    public final void onError(FiveAdErrorCode errorCode) {
        // Uses the enum's numeric value as the code and its constant name as the message, with the
        // SDK package as the domain.
        AdError adError = new AdError(errorCode.value, errorCode.name(), "com.five_corp.ad");
        callbacks.onFailure(adError);
    }

    public AdSignalCallbackAdapter(SignalCallbacks signalCallbacks) {
        this.callbacks = signalCallbacks;
    }
}
