// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A request; the extras become the adapter's mediation extras, with those held for its class. */
public class AdRequest {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Bundle extras;
    private final Map<String, Bundle> adapterExtras;

    AdRequest(Bundle extras, Map<String, Bundle> adapterExtras) {
        this.extras = extras;
        this.adapterExtras = adapterExtras;
    }

    public Bundle getNetworkExtras() { return extras; }

    public <T> Bundle getNetworkExtrasBundle(Class<T> adapterClass) {
        return getNetworkExtrasBundle(adapterClass.getName());
    }

    public Bundle getNetworkExtrasBundle(String adapterClassName) {
        return adapterExtras.get(adapterClassName);
    }

    public static class Builder extends AbstractAdRequestBuilder<Builder> {
        public Builder addNetworkExtras(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        public AdRequest build() {
            Map<String, Bundle> copy = new HashMap<>();
            adapterExtras.forEach((name, bundle) -> copy.put(name, new Bundle(bundle)));
            return new AdRequest(new Bundle(extras), copy);
        }
    }
}
