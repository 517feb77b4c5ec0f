/*
 * Holds a breadcrumb source and an analytics event logger, both starting as placeholder
 * implementations, and registers a handler on the deferred analytics dependency. Both fields are
 * volatile, so a value written on one thread is seen by readers on other threads.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;

import java.util.ArrayList;

public final class AnalyticsBreadcrumbController {
    public volatile BreadcrumbSource breadcrumbSource;
    public volatile AnalyticsEventLogger analyticsEventLogger;
    public final Deferred analyticsDeferred;
    public final ArrayList listeners;

    public AnalyticsBreadcrumbController(Deferred analyticsDeferred) {
        BreadcrumbSource noOpBreadcrumbSourceSource = new NoOpBreadcrumbSource();
        AnalyticsEventLogger noOpAnalyticsEventLogger = new MultiCallback(18);
        this.analyticsDeferred = analyticsDeferred;
        this.breadcrumbSource = noOpBreadcrumbSourceSource;
        this.listeners = new ArrayList();
        this.analyticsEventLogger = noOpAnalyticsEventLogger;
        // Registered last, after every field is set, because the handler receives this controller
        // and may run as soon as analytics becomes available.
        analyticsDeferred.whenAvailable(new AnalyticsAvailableHandler(this));
    }

}
