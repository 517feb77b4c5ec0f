// Stand-in for the Vungle SDK's initializer (outside code, not served): its posted step a, which nothing in
// the project describes, does nothing.
package com.vungle.ads.internal;

import android.content.Context;

public class VungleInitializer {
    public static void a(VungleInitializer initializer, Context context, String text, Object lazyValue) {
    }
}
