/*
 * A single Runnable type carries three untyped values and a kind, so posting code can defer one of
 * several callbacks. run casts the values to the types its kind expects. Kind 4 reports a load
 * failure to a Unity load callback, with the error as text. Kind 8 shows a bitmap in an image view
 * through an activity callback.
 */
package com.facebook.login;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.vallania.sdk.flow.callback.ActivityBitmapCallback;

/**
 * Runnable that one call site hands to a handler or the UI thread: kind tells which call site's
 * work it runs on the three values it carries.
 */
public final class a implements Runnable {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    public a(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((MolocoUnityLoadCallback) first).onAdLoadFailed((String) second, ((MolocoAdError) third).toString());
                return;
            case 8:
                ((ActivityBitmapCallback) first).showImage((ImageView) second, (Bitmap) third);
                return;
            default:
                // Unknown kinds throw, and a value of the wrong type for a known kind fails at its
                // cast.
                throw new IllegalStateException("no work for kind " + kind);
        }
    }
}
