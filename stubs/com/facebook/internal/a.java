// Stands in for the Facebook SDK's app call (short name a): one dialog call, known by its id (a).
package com.facebook.internal;

import java.util.UUID;

public class a {
    private final UUID callId;

    public a(UUID callId) {
        this.callId = callId;
    }

    public UUID a() {
        return callId;
    }
}
