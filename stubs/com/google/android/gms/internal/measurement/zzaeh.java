// Stands in for Play services measurement's internal protocol-buffer parse error (short name zzaeh; outside code, not served).
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzaeh extends IOException {
    public zzaeh(String message) {
        super(message);
    }
}
