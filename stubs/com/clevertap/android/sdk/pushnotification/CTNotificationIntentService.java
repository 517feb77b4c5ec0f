// Stands in for the CleverTap SDK's notification intent service (outside code, not served): the class that
// action buttons route through, and the action it is started with (the one the callers start it with).
package com.clevertap.android.sdk.pushnotification;

public class CTNotificationIntentService {
    public static final String MAIN_ACTION = "com.clevertap.PUSH_EVENT";
}
