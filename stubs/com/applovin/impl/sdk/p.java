// Stands in for the AppLovin SDK's logger (short name p): a writes a verbose line under a tag.
package com.applovin.impl.sdk;

import android.util.Log;

public class p {
    public void a(String tag, String message) {
        Log.v("AppLovinSdk", "[" + tag + "] " + message);
    }
}
