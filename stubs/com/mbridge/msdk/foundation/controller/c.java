// Stands in for the Mintegral SDK's controller (short name c): n gives the one instance, d the
// application context it was started with (b sets it); b without an argument gives the app key, which
// nothing here sets.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class c {
    private static final c INSTANCE = new c();
    private Context context;

    public static c n() {
        return INSTANCE;
    }

    public void b(Context context) {
        this.context = context.getApplicationContext();
    }

    public Object b() {
        return null;
    }

    public Context d() {
        return context;
    }
}
