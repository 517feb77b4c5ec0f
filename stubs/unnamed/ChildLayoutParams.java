// Stands in for the coordinator layout's layout parameters: a child's size and the behavior that
// reacts for it (null for none).
package unnamed;

import android.widget.FrameLayout;

/**
 * Extends FrameLayout's parameters here, while CoordinatorLayout's extend MarginLayoutParams and
 * type behavior as a Behavior.
 */
public class ChildLayoutParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
