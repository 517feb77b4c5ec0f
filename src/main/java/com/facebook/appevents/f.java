/*
 * Holds one process-wide set of event names. It is a plain HashSet with no locking of its own, and
 * nothing here adds to it or clears it.
 */
package com.facebook.appevents;

import java.util.HashSet;

/**
 * The app event names already checked (g): a name passes the identifier check once, then is found
 * here.
 */
public final class f {
    public static final HashSet<String> g = new HashSet<>();

    private f() {
    }
}
