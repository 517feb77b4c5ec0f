// Stand-in for the AppLovin SDK's internal class com.applovin.impl.g2 (outside code, not served): its posted
// step a, which nothing in the project describes, does nothing.
package com.applovin.impl;

import org.json.JSONObject;

public class g2 {
    public static void a(g2 owner, String text, f2 part, JSONObject json) {
    }
}
