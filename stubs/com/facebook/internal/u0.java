// Stands in for the Facebook SDK's utility class (short name u0): n the country code, the SHA-256 hex digest of a text (V), a
// string map as a JSON object's text (J), a JSON object's members as a string map (j), and whether two
// values are equal, nulls included (a); a JSON object's members as a map with their values as they are (i) and a
// JSON array's elements as texts (h); M puts a string into a bundle unless it is null or empty; C says
// whether the app limited the SDK's data use (nothing here sets data processing options). As the dialog
// presenter: w the native app's protocol version for a feature (-1: t.a accepts no app, so none is asked), U sets up a web
// dialog call (its action and parameters), S a native one (its provider's parameters and the feature).
package com.facebook.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class u0 {
    private u0() {
    }

    /** The country code: the country of the context's configured locale, empty when it gives none. */
    public static String n(android.content.Context context) {
        java.util.Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale == null ? "" : locale.getCountry();
    }

    public static boolean C() {
        return false;
    }

    /** The SHA-256 of the text's UTF-8 bytes as lower-case hex; null for a null text. */
    public static String V(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The map as the text of a JSON object. */
    public static String J(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    /** Each member of the object under its name, its value as text. */
    public static Map<String, String> j(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /** The object's members in their order, each with its value as it is. */
    public static Map<String, Object> i(JSONObject object) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.opt(key));
        }
        return map;
    }

    /** The array's elements as texts, in order. */
    public static ArrayList<String> h(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            list.add(array.opt(index).toString());
        }
        return list;
    }

    /** Whether both are null or the first equals the second. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Puts the text under the key unless it is null or empty. */
    public static void M(android.os.Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }

    /** The protocol version that the installed native app gives for a feature (c); -1 when no app passes t.a's signature check. */
    public static final class ProtocolVersion {
        public final int c;

        public ProtocolVersion(int version) {
            this.c = version;
        }
    }

    public static ProtocolVersion w(l feature) {
        return new ProtocolVersion(-1); // no app passes t.a's signature check, so none is asked
    }

    public static void U(a appCall, String action, android.os.Bundle parameters) {
        appCall.action = action;
        appCall.parameters = parameters;
    }

    public static void S(a appCall, m parameterProvider, l feature) {
        appCall.parameters = parameterProvider.getParameters();
        appCall.feature = feature;
    }
}
