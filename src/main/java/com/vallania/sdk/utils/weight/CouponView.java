/*
 * A TextView whose text setPercent builds by appending "% OFF" to the value exactly as given.
 */
package com.vallania.sdk.utils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A coupon badge showing its discount, e.g. "20% OFF".
 */
public class CouponView extends TextView {

    public CouponView(Context context) {
        super(context);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is not parsed or rounded: "12.5" shows as "12.5% OFF".
     */
    public void setPercent(String percent) {
        setText(percent + "% OFF");
    }
}
