/*
 * wrap holds any raw JSON value; parse reads it as a length through ParsedValue, and gradient
 * reads it into the three-element shape that AnimationTarget.applyValues takes.
 */
package com.lormetix.adn.util;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads animation argument values out of JSON.
 */
public final class JsonValues {
    public static Value wrap(Object raw) {
        return new Value(raw);
    }

    public static final class Value {
        public final Object raw;

        Value(Object raw) {
            this.raw = raw;
        }

        public ParsedValue parse() {
            // A null raw value becomes null text, which ParsedValue reads as 0 pixels; anything
            // else is parsed from its string form.
            return ParsedValue.of(raw == null ? null : String.valueOf(raw));
        }

        /**
         * A gradient {"colors": ["#rrggbb", ...], "angle": degrees, "offsets": [0..1, ...]} as
         * {int[] colors, Integer angle, float[] offsets or null}.
         */
        public Object[] gradient() {
            // A raw value that is not an object acts as an empty one: no colors, angle 0 and null
            // offsets.
            JSONObject json = raw instanceof JSONObject ? (JSONObject) raw : new JSONObject();
            JSONArray colors = json.optJSONArray("colors");
            int[] argb = new int[colors == null ? 0 : colors.length()];
            for (int i = 0; i < argb.length; i++) {
                // parseColor throws IllegalArgumentException for a color string it does not
                // recognise, and that exception leaves gradient.
                argb[i] = Color.parseColor(colors.optString(i));
            }
            JSONArray offsets = json.optJSONArray("offsets");
            float[] stops = null;
            if (offsets != null) {
                stops = new float[offsets.length()];
                for (int i = 0; i < stops.length; i++) {
                    // A missing or non-numeric offset reads as NaN.
                    stops[i] = (float) offsets.optDouble(i);
                }
            }
            return new Object[] {argb, json.optInt("angle", 0), stops};
        }
    }
}
