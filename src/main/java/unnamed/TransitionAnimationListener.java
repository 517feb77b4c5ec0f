/*
 * Restores popup and action-mode views when their animations end, with kind choosing the target's
 * type. Kind 0 reaches a PopupLayout through a TransitionHolder, and kind 1 holds the PopupLayout
 * directly. Any other kind uses the PopupLayout stored as a MultiRoleDelegate's secondary. Every
 * onAnimationEnd path detaches its listener from the animator and clears the animator field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class TransitionAnimationListener extends CommonUtils {
    public final Object target;
    public final int kind;

    public TransitionAnimationListener(Object target, int kind) {
        super();
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDestroy() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((TransitionHolder) target).layout.contentView.setVisibility(0);
                break;
            case 1:
                PopupLayout popupLayout = (PopupLayout) target;
                popupLayout.contentView.setVisibility(0);
                if (popupLayout.contentView.getParent() instanceof View) {
                    View parent = (View) popupLayout.contentView.getParent();
                    WeakHashMap weakMap = ViewCompatHelper.sharedMap;
                    InsetsCompat.requestApplyInsets(parent);
                }
        }
    }

    @Override
    public final void onAnimationEnd() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                PopupLayout popupLayout = ((TransitionHolder) target).layout;
                popupLayout.contentView.setAlpha(1.0f);
                // The listener is removed before the field is nulled, because the animator can't
                // be reached afterwards; this requires animator to be non-null at this point.
                popupLayout.animator.setListener(null);
                popupLayout.animator = null;
                return;
            }
            case 1: {
                PopupLayout popupLayout = (PopupLayout) target;
                popupLayout.contentView.setAlpha(1.0f);
                popupLayout.animator.setListener(null);
                popupLayout.animator = null;
                return;
            }
            default: {
                PopupLayout popupLayout = (PopupLayout) ((MultiRoleDelegate) target).secondary;
                // 8 is View.GONE, so the content view is hidden before its popup is dismissed or
                // insets are requested.
                popupLayout.contentView.setVisibility(8);
                PopupWindow popupWindow = popupLayout.actionModePopup;
                // With a popup window, dismissing it is the only step here; otherwise the parent
                // view, if it is one, is asked to reapply insets.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (popupLayout.contentView.getParent() instanceof View) {
                    View parent = (View) popupLayout.contentView.getParent();
                    WeakHashMap weakMap = ViewCompatHelper.sharedMap;
                    InsetsCompat.requestApplyInsets(parent);
                }
                popupLayout.contentView.killMode();
                popupLayout.animator.setListener(null);
                popupLayout.animator = null;
                ViewGroup container = popupLayout.subDecor;
                WeakHashMap weakMap = ViewCompatHelper.sharedMap;
                // Insets are requested on subDecor on every default-path end, after the animator
                // is released.
                InsetsCompat.requestApplyInsets(container);
            }
        }
    }
}
