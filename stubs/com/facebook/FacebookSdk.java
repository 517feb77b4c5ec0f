// Stands in for the Facebook SDK's FacebookSdk under its full name: the application context the SDK was started
// with, which the settings holder (short name y) keeps.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return y.a();
    }
}
