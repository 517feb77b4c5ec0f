// Stand-in for an ad network adapter's native ad mapper for Google Mobile Ads mediation: the callback
// that it reports the native ad's events to, once the ad is loaded.
package unnamed;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class NativeAdMapper {
    public MediationNativeAdCallback nativeAdCallback;
}
