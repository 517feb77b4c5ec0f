// Stands in for the CleverTap SDK's button of an in-app notification (outside code, not served): its text
// and its colours as colour strings.
package com.clevertap.android.sdk.inapp;

public class CTInAppNotificationButton {
    public final String text;
    public final String textColor;
    public final String backgroundColor;

    public CTInAppNotificationButton(String text, String textColor, String backgroundColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
