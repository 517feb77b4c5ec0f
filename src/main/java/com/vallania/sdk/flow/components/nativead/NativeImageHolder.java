/*
 * Image container for a native ad. It creates a center-cropped ImageView on the application
 * context and leaves the close-button calls empty. The disclaimer fields stay null unless code
 * outside this class sets them.
 */
package com.vallania.sdk.flow.components.nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.flow.components.IAdContainer;

/** The native ad's image view; it has no close control and no disclaimer views of its own. */
public class NativeImageHolder implements IAdContainer {
    public final ImageView view;
    public ImageView disclaimerButton;
    public DisclaimerView disclaimerView;

    public NativeImageHolder() {
        // The view uses the application context, not an activity, so it can be built before any
        // screen exists.
        view = new ImageView(AppContextHolder.getInstance().getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void destroy() {
        // The view is detached from whatever parent holds it, so the app's media view no longer
        // shows it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing the drawable drops the view's reference to the ad image after removal.
        view.setImageDrawable(null);
    }

    @Override
    public void showCloseButton() {
    }

    @Override
    public ImageView getCloseButton() {
        // Callers must handle a null close button.
        return null;
    }
}
