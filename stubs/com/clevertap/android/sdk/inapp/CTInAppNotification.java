// Stands in for the CleverTap SDK's in-app notification (outside code, not served): the notification that in-app callbacks are handed.
package com.clevertap.android.sdk.inapp;

public class CTInAppNotification {
}
