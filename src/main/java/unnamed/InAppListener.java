/*
 * Callbacks for an in-app notification: a boolean check before showing, the show itself, and
 * dismissal.
 */
package unnamed;

import com.clevertap.android.sdk.inapp.CTInAppNotification;

import java.util.Map;

public interface InAppListener {
    boolean beforeShow(final Map extras);

    void onDismissed(final Map extras, final Map actionExtras);

    void onShow(final CTInAppNotification notification);
}
