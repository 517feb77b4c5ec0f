// Stands in for the Facebook SDK's app call (short name a): one dialog call, known by its id (a); the dialog
// setup gives it the web action, the parameters and the native feature it is made for.
package com.facebook.internal;

import java.util.UUID;

public class a {
    private final UUID callId;
    public String action;
    public android.os.Bundle parameters;
    public l feature;

    public a(UUID callId) {
        this.callId = callId;
    }

    public UUID a() {
        return callId;
    }
}
