/*
 * Layout callback that, on each global layout pass of the view tree it is registered with, calls
 * the static f1.h with the owner, the anchor view and the container captured at construction, in
 * that order.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final com.applovin.impl.f1 owner;

    public final FrameLayout container;

    public final View anchorView;

    public BannerLayoutListener(com.applovin.impl.f1 bannerLifecycleManager, View bannerContainer, FrameLayout rootView) {
        this.owner = bannerLifecycleManager;
        this.anchorView = bannerContainer;
        this.container = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        com.applovin.impl.f1.h(this.owner, this.anchorView, this.container);
    }
}
