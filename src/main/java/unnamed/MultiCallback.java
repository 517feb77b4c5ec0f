/*
 * An analytics event logger whose constructor keeps nothing of its kind argument, so every
 * instance behaves alike.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

/**
 * A callback by kind. Kind 18, the one kind that a file builds, is the analytics event logger in
 * place while analytics is not available: it logs nothing.
 */
public final class MultiCallback implements AnalyticsEventLogger {
    public MultiCallback(int kind) {
    }
}
