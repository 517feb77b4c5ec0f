// Stands in for an AppLovin SDK internal (short name f1), the banner's lifecycle manager; h lays the banner out in its container.
package com.applovin.impl;

import android.view.View;
import android.widget.FrameLayout;

public class f1 {
    public int layouts;
    public View anchorView;
    public FrameLayout container;

    public static void h(f1 owner, View anchorView, FrameLayout container) {
        owner.layouts++;
        owner.anchorView = anchorView;
        owner.container = container;
    }
}
