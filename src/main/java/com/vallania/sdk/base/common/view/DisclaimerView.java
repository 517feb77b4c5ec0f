/*
 * A TextView that fills in its text, colour and visibility in one call.
 */
package com.vallania.sdk.base.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The disclaimer line at the bottom of an end card: the disclaimer's title and text in the given
 * colour. The end card's root is where it shows.
 */
public class DisclaimerView extends TextView {
    public DisclaimerView(Context context) {
        super(context);
    }

    public DisclaimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * color is an ARGB int, as TextView takes it.
     */
    public void show(ViewGroup root, String text, String title, int color) {
        // A title is put in front of the text with ": ". Title "Note" and text "Paid" show "Note:
        // Paid". A null or empty title shows the text alone.
        setText(title == null || title.isEmpty() ? text : title + ": " + text);
        setTextColor(color);
        setVisibility(VISIBLE);
    }
}
