// Stands in for Play services ads' internal protocol-buffer parse error (short name zziet; outside code, not served).
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zziet extends IOException {
    public zziet(String message) {
        super(message);
    }
}
