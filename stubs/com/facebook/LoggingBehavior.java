// Stand-in for the Facebook SDK's logging behaviours (the kinds of log output it can turn on): only the ones this
// project logs under.
package com.facebook;

public enum LoggingBehavior {
    DEVELOPER_ERRORS,
    APP_EVENTS
}
