// Stands in for Firebase Crashlytics' breadcrumb source (not served): it takes the handlers that its
// breadcrumbs go to.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
