// Stands in for Google Analytics for Firebase's event name table (short name zzjm), which is not
// served: the stand-in holds no table of the service's internal event names, so zza finds no public
// name for any event and callers keep the name they have.
package com.google.android.gms.measurement.internal;

public final class zzjm {
    private zzjm() {
    }

    public static String zza(String name) {
        return null;
    }
}
