/*
 * Holds one platform Notification.Builder for others to fill; the reference is final, but the
 * builder itself stays mutable.
 */
package unnamed;

import android.app.Notification;

/**
 * Gives styles the platform notification builder being filled.
 */
public final class NotificationBuilderAccessor {
    public final Notification.Builder builder;

    public NotificationBuilderAccessor(Notification.Builder builder) {
        this.builder = builder;
    }
}
