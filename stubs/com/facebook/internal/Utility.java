// Stands in for the Facebook SDK's Utility under its full name (u0 is its shrunk form): a JSON array's strings as a list.
package com.facebook.internal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class Utility {
    private Utility() {
    }

    public static List<String> jsonArrayToStringList(JSONArray jsonArray) throws JSONException {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(jsonArray.getString(i));
        }
        return result;
    }
}
