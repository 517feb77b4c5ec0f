// Stands in for Play services measurement's internal invalid-wire-type error (short name zzaeg), a kind of its parse error zzaeh (outside code, not served).
package com.google.android.gms.internal.measurement;

public class zzaeg extends zzaeh {
    public zzaeg(String message) {
        super(message);
    }
}
