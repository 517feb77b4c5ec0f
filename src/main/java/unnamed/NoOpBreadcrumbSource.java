/*
 * Breadcrumb source whose registration method discards the handler, so a registered handler never
 * receives anything from it.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

/**
 * The breadcrumb source in place while analytics is not available: it takes no handlers.
 */
public final class NoOpBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    }
}
