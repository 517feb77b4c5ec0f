// Stands in for the CleverTap SDK's close button of its in-app views (outside code, not served): an image
// view that carries the fixed id 199272, under which the in-app fragments look it up.
package com.clevertap.android.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CloseImageView extends ImageView {
    public CloseImageView(Context context) {
        this(context, null);
    }

    public CloseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(199272);
    }
}
