// Stands in for CleverTap's push message broadcast receiver (outside code, not served): f is its
// receiver flag; a finishes the receiver's pending work, told by whom, and keeps that message.
package com.clevertap.android.sdk.pushnotification.fcm;

public class CTFirebaseMessagingReceiver {
    public static int f;

    public volatile String finishedBy;

    public void a(String from) {
        finishedBy = from;
    }
}
