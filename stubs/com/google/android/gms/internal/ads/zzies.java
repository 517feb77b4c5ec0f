// Stands in for Play services ads' internal invalid-wire-type error (short name zzies), a kind of its parse error zziet (outside code, not served).
package com.google.android.gms.internal.ads;

public class zzies extends zziet {
    public zzies(String message) {
        super(message);
    }
}
