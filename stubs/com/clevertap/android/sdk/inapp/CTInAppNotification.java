// Stands in for the CleverTap SDK's in-app notification (outside code, not served): the notification that in-app callbacks are handed.
package com.clevertap.android.sdk.inapp;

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
}
