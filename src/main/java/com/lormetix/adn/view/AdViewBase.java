/*
 * A plain FrameLayout subclass made from code, adding no behaviour of its own.
 */
package com.lormetix.adn.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container that an ad view draws its ad in.
 */
public class AdViewBase extends FrameLayout {
    public AdViewBase(Context context) {
        super(context);
    }
}
