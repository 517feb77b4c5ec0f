// Stand-in for the Vungle SDK's initializer (outside code, not served): its posted step a, which nothing in
// the project describes, records the text it was given.
package com.vungle.ads.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VungleInitializer {
    public final List<String> calls = new ArrayList<>();

    public static void a(VungleInitializer initializer, Context context, String text, Object lazyValue) {
        initializer.calls.add(text);
    }
}
