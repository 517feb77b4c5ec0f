// Stand-in for the AppLovin SDK's internal postback service com.applovin.impl.n8 (outside code, not served): its step d
// hears a postback's outcome; nothing in the project describes what it tells the listener (no error code is named), so it
// does nothing.
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;

public class n8 {
    public static void d(n8 service, AppLovinPostbackListener listener, String url, boolean success, String value, String detail) {
    }
}
