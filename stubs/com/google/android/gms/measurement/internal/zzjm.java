// Stands in for Google Analytics for Firebase's event name table (short name zzjm): zza gives the public
// name of an internal (underscored) event name, or null when it has none.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public final class zzjm {
    private static final Map<String, String> PUBLIC_NAMES = Map.ofEntries(
            Map.entry("_ab", "app_background"),
            Map.entry("_ae", "app_exception"),
            Map.entry("_ai", "ad_impression"),
            Map.entry("_au", "app_update"),
            Map.entry("_e", "user_engagement"),
            Map.entry("_err", "error"),
            Map.entry("_f", "first_open"),
            Map.entry("_iap", "in_app_purchase"),
            Map.entry("_ou", "os_update"),
            Map.entry("_s", "session_start"),
            Map.entry("_ui", "app_remove"),
            Map.entry("_v", "first_visit"),
            Map.entry("_vs", "screen_view"));

    private zzjm() {
    }

    public static String zza(String name) {
        return PUBLIC_NAMES.get(name);
    }
}
