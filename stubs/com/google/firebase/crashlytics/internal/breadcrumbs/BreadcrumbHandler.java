// Stands in for Firebase Crashlytics' breadcrumb handler (not served): told of each breadcrumb.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
