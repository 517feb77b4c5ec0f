// Stands in for the Mintegral SDK's image cache (short name b): a gives the one cache, made on the first
// call with the context handed in.
package com.mbridge.msdk.foundation.same.image;

import android.content.Context;

public class b {
    private static b instance;
    public final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b(context);
        }
        return instance;
    }
}
