// Stand-in for the Mintegral SDK's config manager com.mbridge.msdk.config.manager.a (outside code, not served):
// its posted step a, which nothing in the project describes, records the texts it was given.
package com.mbridge.msdk.config.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<String[]> calls = new ArrayList<>();

    public static void a(a manager, String first, Context context, String second) {
        manager.calls.add(new String[]{first, second});
    }
}
