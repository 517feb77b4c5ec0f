// Stands in for Play services ads' internal checked wrapper of an unhandled throwable (short name zzflf; outside code, not served).
package com.google.android.gms.internal.ads;

public class zzflf extends Exception {
    public zzflf(Throwable cause) {
        super(cause);
    }
}
