/*
 * Holds the SharedPreferences it is given in one final field, a, and adds no reads, writes or
 * clearing of its own.
 */
package com.moloco.sdk.internal.services.init;

import android.content.SharedPreferences;

/**
 * Where the SDK's start keeps what it learned (the init response and its settings): a, the
 * preferences that hold it; clearing them (a coroutine of MultiCaseCoroutine, case 15) makes the
 * next start fetch everything anew.
 */
public final class g {
    public final SharedPreferences a;

    public g(SharedPreferences preferences) {
        this.a = preferences;
    }
}
