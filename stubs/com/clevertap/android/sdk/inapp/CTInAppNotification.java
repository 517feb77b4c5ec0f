// Stands in for the CleverTap SDK's in-app notification (outside code, not served): the notification that in-app callbacks are handed,
// and the content that its full-screen views show, under the SDK's short names.
package com.clevertap.android.sdk.inapp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CTInAppNotification {
    /** The campaign id. */
    public String c;
    /** The campaign's frequency limits. */
    public JSONArray g;
    /** Whether the campaign is excluded from the frequency caps. */
    public boolean e;
    /** The campaign's lifetime impression limit, negative when none. */
    public int i;
    /** The campaign's daily impression limit, -1 when none. */
    public int q;
    /** The campaign's per-session impression limit, -1 when none. */
    public int p;
    /** The background colour. */
    public String w;
    /** The title and its colour. */
    public String m;
    public String N;
    /** The message and its colour. */
    public String n;
    public String K;
    /** The buttons, in order. */
    public List<CTInAppNotificationButton> j = new ArrayList<>();
    /** Whether the close button is shown. */
    public boolean F;
    /** The media, one for each orientation at most. */
    public List<CTInAppNotificationMedia> mediaList = new ArrayList<>();

    /** The media for the orientation (1 portrait, 2 landscape), or null when there is none. */
    public CTInAppNotificationMedia c(int orientation) {
        for (CTInAppNotificationMedia media : mediaList) {
            if (media.orientation == orientation) {
                return media;
            }
        }
        return null;
    }
}
