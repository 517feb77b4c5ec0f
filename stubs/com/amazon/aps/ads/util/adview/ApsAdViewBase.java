// Stands in for Amazon's publisher SDK (APS) ad view base, the view that shows an APS ad (a plain
// frame here, no web content). Its global layout step b checks whether the ad is on screen now
// (shown, with some of it visible in the window).
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class ApsAdViewBase extends FrameLayout {
    public boolean onScreen;

    public ApsAdViewBase(Context context) {
        super(context);
    }

    public static void b(ApsAdViewBase view) {
        view.onScreen = view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
