// Stands in for the AppsFlyer SDK's activity lifecycle callbacks (outside code, not served): its posted step a, which nothing in the project
// describes, so it does nothing.
package com.appsflyer.api;

public class AFActivityLifecycleCallbacksImpl {
    public static void a(AFActivityLifecycleCallbacksImpl target) {
    }
}
