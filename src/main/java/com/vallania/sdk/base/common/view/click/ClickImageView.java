/*
 * Checks the click rule before handing a click to ImageView.
 */
package com.vallania.sdk.base.common.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image control (an ad's close) whose clicks pass its click rule first. */
public class ClickImageView extends ImageView {
    /**
     * Null means every click is handled.
     */
    public ClickDelegateFactory.ClickDelegate clickDelegate;

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickDelegate(ClickDelegateFactory.ClickDelegate delegate) {
        this.clickDelegate = delegate;
    }

    @Override
    public boolean performClick() {
        // A refused click returns false without calling super. The OnClickListener is therefore
        // not called, and no click sound or accessibility event is sent.
        if (clickDelegate != null && !clickDelegate.accept(this)) {
            return false;
        }
        return super.performClick();
    }
}
