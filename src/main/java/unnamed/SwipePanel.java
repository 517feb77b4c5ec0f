/*
 * A swipe-away panel that sets the swipe mode to 1 and adds nothing else.
 */
package unnamed;

import android.content.Context;

/**
 * A card that a sideways fling dismisses; it also takes the touch down that starts the fling.
 */
public class SwipePanel extends SwipeOwner {
    public SwipePanel(Context context) {
        super(context, 1);
    }
}
