// Stands in for the Play Billing library's internal protocol-buffer parse error (short name zzgs; outside code, not served).
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public class zzgs extends IOException {
    public zzgs(String message) {
        super(message);
    }
}
