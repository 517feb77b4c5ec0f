/*
 * getInitError maps each start status to a fixed code and a message naming the status, all
 * reported under DOMAIN.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.android.gms.ads.AdError;

/**
 * Turns a failed DT Exchange start into the ad error that the mediation callbacks report.
 */
public final class FyberErrorMapper {
    public static final String DOMAIN = "com.google.ads.mediation.dtexchange";

    private FyberErrorMapper() {}

    /** The codes of Google's DT Exchange mediation adapter: 200 to 203 by status, 299 for a status it does not know. */
    public static AdError getInitError(OnFyberMarketplaceInitializedListener.FyberInitStatus status) {
        // 299 stays for any status that the switch does not list; a null status throws
        // NullPointerException at the switch.
        int code = 299;
        switch (status) {
            case SUCCESSFULLY:
                // SUCCESSFULLY also gets an AdError, with code 200.
                code = 200;
                break;
            case FAILED_NO_KITS_DETECTED:
                code = 201;
                break;
            case FAILED:
                code = 202;
                break;
            case INVALID_APP_ID:
                code = 203;
                break;
        }
        return new AdError(code, "DT Exchange failed to initialize with reason: " + status, DOMAIN);
    }
}
