/*
 * Turns raw touches into clicks. A press sets the shared flag and the view's pressed state, a
 * release inside the view's bounds calls the delegate, and a cancel clears the flag. Handled
 * actions are consumed.
 */
package com.vallania.sdk.flow.components.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * The type TouchClickHandler
 */
public final class TouchClickHandler implements View.OnTouchListener {

    public final boolean[] pressed;
    public final TouchClickDelegate delegate;

    public TouchClickHandler(boolean[] isPressed, TouchClickDelegate delegate) {
        this.pressed = isPressed;
        this.delegate = delegate;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                pressed[0] = true;
                v.setPressed(true);
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                v.setPressed(false);
                // The bounds are in view coordinates and inclusive, so a release at x equal to the
                // width still counts. pressed[0] is reset only on cancel, not on release.
                boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight();
                if (pressed[0] && inside) {
                    delegate.onClick(v);
                }
                return true;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                pressed[0] = false;
                v.setPressed(false);
                return true;
            }
        } catch (Exception ignored) {
        }
        // Other actions such as ACTION_MOVE, and any exception, return false, leaving the event
        // unconsumed.
        return false;
    }
}
