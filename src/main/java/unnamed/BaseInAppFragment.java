/*
 * Base fragment for the full-screen in-app messages. A host sets the notification and image cache
 * before it is shown, and onAttach records the screen orientation. Subclasses style their buttons
 * through setupInAppButton, and a click on any of them removes the fragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;

/**
 * The base of the full-screen in-app fragments: the notification they show, the screen orientation
 * when attached (1 portrait, 2 landscape), the image cache, the buttons and the close.
 */
public abstract class BaseInAppFragment extends Fragment {
    public int currentOrientation;
    private CTInAppNotification inAppNotification;
    /**
     * Starts with an empty cache, so getImageCache returns a cache even before
     * setInAppNotification runs. That call replaces it with whatever cache it is given.
     */
    private InAppImageCache imageCache = new InAppImageCache();

    public void setInAppNotification(CTInAppNotification notification, InAppImageCache cache) {
        this.inAppNotification = notification;
        this.imageCache = cache;
    }

    public CTInAppNotification getInAppNotification() {
        return inAppNotification;
    }

    public InAppImageCache getImageCache() {
        return imageCache;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentOrientation = context.getResources().getConfiguration().orientation;
    }

    /**
     * Shows the button's text in its colours; the view's tag is the button's index, and a click
     * closes the notification.
     */
    public void setupInAppButton(Button view, CTInAppNotificationButton button, int index) {
        // A missing button hides its view, so a layout with fixed button slots shows only the
        // buttons that the notification has.
        if (button == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setTag(index);
        view.setText(button.text);
        // Color.parseColor throws IllegalArgumentException on a colour text it cannot parse.
        view.setTextColor(Color.parseColor(button.textColor));
        view.setBackgroundColor(Color.parseColor(button.backgroundColor));
        view.setOnClickListener(v -> dismiss());
    }

    /** Takes the fragment off its screen. */
    public void dismiss() {
        // Only an added fragment has a manager to remove it from. commitAllowingStateLoss lets the
        // removal go through even after the host has saved its state.
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
