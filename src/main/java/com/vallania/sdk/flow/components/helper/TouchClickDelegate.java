/*
 * Click listener invoked by TouchClickHandler. It forwards each click to the wrapped listener with
 * the view it was built with, not the view passed in, and ignores clicks when no listener was
 * given.
 */
package com.vallania.sdk.flow.components.helper;

import android.view.View;

/**
 * The type TouchClickDelegate
 */
public final class TouchClickDelegate implements View.OnClickListener {

    public final View.OnClickListener listener;
    public final View target;

    public TouchClickDelegate(View.OnClickListener originalListener, View targetView) {
        this.listener = originalListener;
        this.target = targetView;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(target);
        }
    }
}
