/*
 * Applies an expanded-text notification style: apply builds a platform BigTextStyle on the
 * accessor's builder with no big title and bigText as the body, and adds the summary only when
 * summaryTextSet is true.
 */
package unnamed;

import android.app.Notification;

public final class BigTextNotificationStyle extends CompatNotificationStyle {
    public CharSequence bigText;

    @Override
    public final void apply(NotificationBuilderAccessor builderAccessor) {
        Notification.BigTextStyle style = new Notification.BigTextStyle((Notification.Builder) builderAccessor.builder).setBigContentTitle(null).bigText(this.bigText);
        if (this.summaryTextSet) {
            style.setSummaryText(this.summaryText);
        }
    }

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
