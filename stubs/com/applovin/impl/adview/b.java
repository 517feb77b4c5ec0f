// Stand-in for the AppLovin SDK's internal ad-view touch handler com.applovin.impl.adview.b (outside code,
// not served): c hands a touch to the view's own handling and tells whether the view took it.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public class b {
    public static boolean c(View view, MotionEvent event) {
        return view.onTouchEvent(event);
    }
}
