// Stands in for the Mintegral SDK's screen tools (short name v0): a turns dp into pixels.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public class v0 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
