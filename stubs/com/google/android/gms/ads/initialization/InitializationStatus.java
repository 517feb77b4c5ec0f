// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> statuses;

    public InitializationStatus(Map<String, AdapterStatus> statuses) {
        this.statuses = statuses;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() { return statuses; }

    @Override
    public String toString() {
        return "InitializationStatus" + statuses;
    }
}
