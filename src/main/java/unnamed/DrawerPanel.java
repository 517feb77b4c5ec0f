/*
 * A SwipeOwner subclass that passes 0 as its second constructor argument.
 */
package unnamed;

import android.content.Context;

/**
 * A drawer that a sideways fling closes.
 */
public class DrawerPanel extends SwipeOwner {
    public DrawerPanel(Context context) {
        super(context, 0);
    }
}
