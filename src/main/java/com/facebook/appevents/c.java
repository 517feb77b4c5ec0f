/*
 * Runs one background step picked by kind. Kind 1 passes its argument, as a JSON string, to the
 * user data store's preference writer.
 */
package com.facebook.appevents;

/**
 * The app events' background steps, chosen by kind: 1 writes the user data store's JSON (the
 * argument) into its preferences.
 */
public final class c implements Runnable {
    public final Object argument;
    public final int kind;

    public c(Object argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // A non-String argument fails here with a ClassCastException.
                w.a.d((String) argument);
                return;
            default:
                // Unknown kinds throw, so a mismatched kind surfaces at once.
                throw new IllegalStateException("Unknown app events step " + kind);
        }
    }
}
