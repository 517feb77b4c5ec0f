// Stands in for the Facebook SDK's settings holder (short name y): a() is the application context the SDK was started with.
package com.facebook;

import android.content.Context;

public final class y {
    public static volatile Context applicationContext;

    private y() {
    }

    public static Context a() {
        return applicationContext;
    }
}
