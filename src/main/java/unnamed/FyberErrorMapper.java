package unnamed;

import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.android.gms.ads.AdError;

/**
 * Turns a failed DT Exchange start into the ad error that the mediation callbacks report.
 */
public final class FyberErrorMapper {
    public static final String DOMAIN = "com.google.ads.mediation.dtexchange";

    private FyberErrorMapper() {}

    public static AdError getInitError(OnFyberMarketplaceInitializedListener.FyberInitStatus status) {
        return new AdError(100 + status.ordinal(), "DT Exchange failed to initialize with status: " + status, DOMAIN);
    }
}
