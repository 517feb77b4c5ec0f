// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int UNSPECIFIED = -1;
    public static final int NO_FILL = 204;
    public static final int AD_LOAD_FAILED = -5001;
    public static final int FULLSCREEN_AD_NOT_READY = -24;
    public static final int INVALID_AD_UNIT_ID = -5603;
    public static final int SDK_NOT_INITIALIZED = -5602;

    private MaxErrorCode() {}
}
