// Stand-in for the AppLovin SDK's internal class com.applovin.impl.g2 (outside code, not served): its posted
// step a, which nothing in the project describes, records the text it was given.
package com.applovin.impl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class g2 {
    public final List<String> calls = new ArrayList<>();

    public static void a(g2 owner, String text, f2 part, JSONObject json) {
        owner.calls.add(text);
    }
}
