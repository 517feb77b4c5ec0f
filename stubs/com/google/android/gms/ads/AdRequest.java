// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.os.Bundle;

/** A request; the extras become the adapter's mediation extras. */
public class AdRequest {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Bundle extras;

    AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getNetworkExtras() { return extras; }

    public static class Builder {
        private final Bundle extras = new Bundle();

        public Builder addNetworkExtras(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new Bundle(extras));
        }
    }
}
