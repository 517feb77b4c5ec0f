/*
 * provider.get() runs before the lock is taken. The rest happens while holding the controller's
 * monitor, so code that also locks the controller sees either the old state or the finished swap.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Told once analytics is available: the analytics it provides takes the controller's place of the
 * breadcrumb source (the handlers that waited are registered with it) and of the event logger,
 * each where it is one.
 */
public final class AnalyticsAvailableHandler implements Deferred.DeferredHandler<Object> {
    public final AnalyticsBreadcrumbController controller;

    public AnalyticsAvailableHandler(AnalyticsBreadcrumbController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(Provider<Object> provider) {
        Object analytics = provider.get();
        synchronized (controller) {
            if (analytics instanceof BreadcrumbSource) {
                BreadcrumbSource source = (BreadcrumbSource) analytics;
                for (Object handler : controller.listeners) {
                    source.registerBreadcrumbHandler((BreadcrumbHandler) handler);
                }
                // Clearing after registering means each queued handler is registered once, and a
                // second call finds none left.
                controller.listeners.clear();
                controller.breadcrumbSource = source;
            }
            // Not an else branch: an object that is both fills both fields, and one that is
            // neither changes nothing.
            if (analytics instanceof AnalyticsEventLogger) {
                controller.analyticsEventLogger = (AnalyticsEventLogger) analytics;
            }
        }
    }
}
