// Stand-in for the Mintegral SDK's config manager com.mbridge.msdk.config.manager.a (outside code, not served):
// its posted step a, which nothing in the project describes, does nothing.
package com.mbridge.msdk.config.manager;

import android.content.Context;

public class a {
    public static void a(a manager, String first, Context context, String second) {
    }
}
