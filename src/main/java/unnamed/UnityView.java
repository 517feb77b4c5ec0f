/*
 * Surface view that forwards input events to a Unity player and, once aspectRatio is positive,
 * sizes itself to that ratio within AT_MOST bounds. Touch and generic motion events are forwarded
 * only while aspectRatio is positive, and return false otherwise. Captured pointer events are
 * always forwarded.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.unity3d.player.UnityPlayerForActivityOrService;

public final class UnityView extends SurfaceView {
    public final UnityPlayerForActivityOrService player;
    public float aspectRatio;

    public UnityView(UnityPlayerForActivityOrService player) {
        super(player.getContext());
        this.player = player;
    }

    public final boolean onCapturedPointerEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }

    public final boolean onGenericMotionEvent(MotionEvent event) {
        return aspectRatio > 0.0f ? this.player.injectEvent(event) : false;
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. Exact or unspecified specs, and zero sizes,
        // fall back to default measuring.
        if (width <= 0 || height <= 0 || MeasureSpec.getMode(widthMeasureSpec) != Integer.MIN_VALUE || MeasureSpec.getMode(heightMeasureSpec) != Integer.MIN_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Fits the largest box of that ratio inside the bounds. For example, 1000 by 1000 with
        // ratio 1.6 gives 1 < 1.6, so height becomes 625 and width stays 1000. The int casts
        // truncate any fraction.
        if (((float) width) / ((float) height) < aspectRatio) {
            height = (int) (((float) width) / aspectRatio);
        } else {
            width = (int) (((float) height) * aspectRatio);
        }
        setMeasuredDimension(width, height);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return aspectRatio > 0.0f ? this.player.injectEvent(event) : false;
    }
}
