// Stands in for the Facebook SDK's FacebookSdk under its full name: the application context the SDK was started
// with, which the settings holder (short name y) keeps, and the executor of its background work (the holder's).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return y.a();
    }

    public static java.util.concurrent.Executor getExecutor() {
        return y.c();
    }
}
