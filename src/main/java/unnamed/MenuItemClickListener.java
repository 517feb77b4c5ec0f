/*
 * Turns a click on the host's anchor view into a menu-item selection. The constructor builds one
 * MenuItemData from the host's title and the anchor view's context. Each click passes that same
 * item to the host's window callback with feature id 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Simulates clicking on a menu item.
 */
final public class MenuItemClickListener implements View.OnClickListener {
 
    public final MenuHost menuHost;
    public final MenuItemData menuItem;
    
    public MenuItemClickListener(MenuHost menuHost) {
        this.menuHost = menuHost;
        Context context = this.menuHost.anchorView.getContext();
        CharSequence title = this.menuHost.title;
        MenuItemData item = new MenuItemData();
        item.numericModifiers = 4096;
        item.alphabeticModifiers = 4096;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        this.menuItem = item;
    }
 
    @Override
    public void onClick(View view) {
        Window.Callback callback = this.menuHost.callback;
        // The click is ignored when no window callback is set or the host is disabled.
        if (callback != null && this.menuHost.enabled) {
            callback.onMenuItemSelected(0, this.menuItem);
        }
 
    }
}
