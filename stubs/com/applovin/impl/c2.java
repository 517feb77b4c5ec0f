// Stand-in for the AppLovin SDK's internal view helper com.applovin.impl.c2 (outside code, not served):
// G hands a touch to the view's own handling and tells whether the view took it.
package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

public class c2 {
    public static boolean G(View view, MotionEvent event) {
        return view.onTouchEvent(event);
    }
}
