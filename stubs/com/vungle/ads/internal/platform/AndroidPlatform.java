// Stand-in for the Vungle SDK's Android platform helper (outside code, not served): its posted step a with a callback, which
// nothing in the project describes, so it does nothing.
package com.vungle.ads.internal.platform;

import unnamed.PlatformCallback;

public class AndroidPlatform {
    public static void a(AndroidPlatform platform, PlatformCallback callback) {
    }
}
