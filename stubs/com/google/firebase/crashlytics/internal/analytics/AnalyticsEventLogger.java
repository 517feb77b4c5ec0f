// Stands in for Firebase Crashlytics' analytics event logger (not served): the type of the logger that
// the crash reporter's analytics parts hold.
package com.google.firebase.crashlytics.internal.analytics;

/**
 * Empty in this stub; the real interface declares logEvent(String, Bundle).
 */
public interface AnalyticsEventLogger {
}
