// Stands in for the AppLovin SDK's full-screen ad activity (outside code, not served): its posted steps d, e and f, which nothing in the project
// describes, so it does nothing.
package com.applovin.adview;

/**
 * Unlike the SDK's class, an Android Activity, this stub extends nothing.
 */
public class AppLovinFullscreenActivity {
    public static void d(AppLovinFullscreenActivity target) {
    }

    public static void e(AppLovinFullscreenActivity target, Long value) {
    }

    public static void f(AppLovinFullscreenActivity target, com.applovin.impl.p2 value) {
    }
}
