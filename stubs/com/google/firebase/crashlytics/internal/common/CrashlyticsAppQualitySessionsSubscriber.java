// Stand-in for Firebase Crashlytics (not rebuilt here): the subscriber of app-quality sessions,
// which the project only holds a reference to.
package com.google.firebase.crashlytics.internal.common;

/**
 * Empty in this stub; the real class implements the sessions library's SessionSubscriber.
 */
public class CrashlyticsAppQualitySessionsSubscriber {
}
