/*
 * Global-layout callback that passes each layout pass to one of three view types chosen by kind.
 * Kind 0 calls AdVideoView.b, kind 1 calls handleGlobalLayout on a GestureView, and any other
 * value calls ApsAdViewBase.b. The stored view must be an instance of the matching class, or the
 * cast throws.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;
import com.vungle.ads.internal.ui.view.AdVideoView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final ViewGroup view;
    public final int kind;
    
    public LayoutListener(final ViewGroup view, final int kind) {
        this.kind = kind;
        this.view = view;
    }
    
    @Override
    public final void onGlobalLayout() {
        final int kind = this.kind;
        if (kind == 0) {
            AdVideoView.b((AdVideoView)this.view);
        }
        else if (kind == 1) {
            ((GestureView)this.view).handleGlobalLayout();
        }
        else {
            ApsAdViewBase.b((ApsAdViewBase)this.view);
        }
    }
}
