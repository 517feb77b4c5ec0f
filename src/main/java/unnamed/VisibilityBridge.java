/*
 * Visibility listener that acts only when callback is set: it takes the MenuController from the
 * callback's payload, sets h on its menu and calls p(true). The new visibility value itself is not
 * used.
 */
package unnamed;

import android.view.ActionProvider;

public final class VisibilityBridge implements ActionProvider.VisibilityListener {
    public final ActionProvider provider;
    public TaggedHolder callback;

    public VisibilityBridge(final MenuItemWrapper wrapper, final ActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(final boolean isVisible) {
        if (this.callback != null) {
            final MenuController controller = (MenuController)this.callback.payload;
            final MenuBuilder menu = controller.menu;
            menu.h = true;
            menu.p(true);
        }
    }
}
