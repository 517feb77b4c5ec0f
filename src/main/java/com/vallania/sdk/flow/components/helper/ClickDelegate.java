/*
 * Click listener that forwards each click to the wrapped listener. It always passes the view it
 * was built with, not the view that was clicked, and does nothing when the wrapped listener is
 * null.
 */
package com.vallania.sdk.flow.components.helper;

import android.view.View;

/**
 * The type ClickDelegate
 */
public final class ClickDelegate implements View.OnClickListener {

    public final View.OnClickListener listener;
    public final View target;

    public ClickDelegate(View.OnClickListener originalListener, View targetView) {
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
