/*
 * Turns style text into a number and a unit: "auto" in any case gives AUTO with value 0, a
 * trailing "%" gives PERCENT, and other text is read as points with any "px" cut off.
 */
package com.lormetix.adn.layout;

/**
 * A style value as written: "auto", a percent ("50%") or points ("12", "12px").
 */
public class ParsedValue {
    public final float value;
    public final ValueUnit unit;

    public ParsedValue(float value, ValueUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    /** Null for text that is none of these. */
    public static ParsedValue parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.equalsIgnoreCase("auto")) {
            return new ParsedValue(0, ValueUnit.AUTO);
        }
        ValueUnit unit = ValueUnit.POINT;
        if (s.endsWith("%")) {
            unit = ValueUnit.PERCENT;
            s = s.substring(0, s.length() - 1);
        } else if (s.endsWith("px")) {
            s = s.substring(0, s.length() - 2);
        }
        try {
            // Trims again after a suffix is cut, so "12 px" gives 12 points.
            return new ParsedValue(Float.parseFloat(s.trim()), unit);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc%", gives null, not an exception.
            return null;
        }
    }
}
