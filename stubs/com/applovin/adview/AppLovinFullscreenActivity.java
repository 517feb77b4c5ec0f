// Stands in for the AppLovin SDK's full-screen ad activity (outside code, not served): its posted step d, which nothing in the project
// describes, so it does nothing.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void d(AppLovinFullscreenActivity target) {
    }
}
