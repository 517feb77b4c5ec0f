/*
 * A plain mutable holder with no logic. enabled starts false, so clicks are off until a caller
 * sets it; the other fields start null.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * A toolbar's home item host: the anchor view, the title, the window callback that gets the item,
 * and whether clicks are delivered.
 */
public class MenuHost {
    public View anchorView;
    public CharSequence title;
    public Window.Callback callback;
    public boolean enabled;
}
