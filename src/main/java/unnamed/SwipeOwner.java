/*
 * Routes every touch to a gesture detector whose listener does the swipe work, and offers dp
 * conversion and removal from the parent.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that the user swipes away: a fling slides its content view out and fades it, then the
 * panel closes. The mode picks the swipe listener's role for the panel's kind.
 */
public abstract class SwipeOwner extends FrameLayout {
    public View contentView;
    public final GestureDetector gestures;

    public SwipeOwner(Context context, int mode) {
        super(context);
        this.gestures = new GestureDetector(context, new SwipeGestureListener(this, mode));
    }

    public int dpToPx(int dp) {
        // At density 2.75, 16 dp gives 44 px; Math.round rounds halves up.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The default handling runs only when the detector did not consume the event.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Takes the panel off the screen once its content has slid out. */
    public void close() {
        ViewGroup parent = (ViewGroup) getParent();
        // Without a parent the panel is already off screen, and nothing happens.
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
