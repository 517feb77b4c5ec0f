/*
 * The three child references are public and start null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that fades in or out with its progress view, image and close button; each may be absent.
 */
public class AnimatedView extends FrameLayout {
    public View progressView;
    public View imageView;
    public View closeButton;

    public AnimatedView(Context context) {
        super(context);
    }

    /**
     * The value goes straight to setAlpha, so 0 is transparent and 1 opaque; nothing is clamped
     * here.
     */
    public void applyAnimatedValue(float value) {
        setAlpha(value);
    }
}
