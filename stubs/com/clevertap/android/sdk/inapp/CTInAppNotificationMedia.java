// Stands in for the CleverTap SDK's media of an in-app notification (outside code, not served), under its
// short field names: b is the media's URL (its key in the image cache), d its content description.
package com.clevertap.android.sdk.inapp;

public class CTInAppNotificationMedia {
    public final String b;
    public final String d;
    /** The screen orientation the media is for (1 portrait, 2 landscape). */
    public final int orientation;

    public CTInAppNotificationMedia(String url, String contentDescription, int orientation) {
        this.b = url;
        this.d = contentDescription;
        this.orientation = orientation;
    }
}
