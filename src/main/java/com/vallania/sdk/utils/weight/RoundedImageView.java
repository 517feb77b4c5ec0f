/*
 * setCornerRadius converts the dp value to pixels and installs an outline provider that rounds the
 * view's full bounds with that radius. Clipping is turned on only for a positive radius.
 */
package com.vallania.sdk.utils.weight;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image clipped to rounded corners; the radius is given in dp.
 */
public class RoundedImageView extends ImageView {
    private float cornerRadiusPx;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radiusDp) {
        // Scales by screen density: 8 dp at density 2.0 gives 16 px.
        cornerRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current size on each outline query, so the rounding follows later
                // resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadiusPx);
            }
        });
        setClipToOutline(cornerRadiusPx > 0);
        invalidateOutline();
    }

    public float getCornerRadiusPx() {
        return cornerRadiusPx;
    }
}
