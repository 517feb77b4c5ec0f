/*
 * Container for a dialog's content that gives the host delegate first claim on every key event. A
 * touch-down landing more than five pixels outside its own bounds closes the host's panel 0 and
 * consumes the gesture.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {
    public final DialogDelegate host;

    public DialogContentLayout(DialogDelegate host2, ThemedContextWrapper context) {
        super(context, null);
        this.host = host2;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent key) {
        // The superclass dispatch runs only when the host returns false.
        return this.host.dispatchKeyEvent(key) || super.dispatchKeyEvent(key);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motion) {
        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) motion.getX();
            int y = (int) motion.getY();
            int l = -5;
            // Example: on a 200x100 view, a down at (203, 50) is inside the 5-pixel margin and
            // falls through, while (206, 50) exceeds 205 and closes the panel.
            if (x < l || y < l || x > getWidth() + 5 || y > getHeight() + 5) {
                DialogDelegate host = this.host;
                host.closePanel(host.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motion);
    }

    @Override
    public final void setBackgroundResource(int i) {
        setBackgroundDrawable(WorkCanceller.getDrawable(getContext(), i));
    }
}
