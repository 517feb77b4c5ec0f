/*
 * All behavior comes from AppCompat's MenuBuilder. Only the context constructor is offered, so the
 * menu starts with no items and is filled through that class's API.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A window's menu, as menu callbacks hand it to the window callback: AppCompat's menu. Not
 * unnamed.MenuBuilder: the window callback needs an android.view.Menu, which that one is not.
 */
public class MenuModel extends MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }
}
