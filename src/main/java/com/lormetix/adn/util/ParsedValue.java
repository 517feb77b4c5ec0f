/*
 * of sorts the trimmed text by suffix and falls back to an all-zero value with no flag for any
 * number it cannot parse; the getters only expose the stored fields.
 */
package com.lormetix.adn.util;

/**
 * A length: pixels ("120"), or a percent of the parent's height ("50%", "50%h") or width
 * ("50%w"); only percents carry the width flag.
 */
public class ParsedValue {
    public final float pixels;
    public final float percent;
    public final Boolean useWidth;

    public ParsedValue(float pixels, float percent, Boolean useWidth) {
        this.pixels = pixels;
        this.percent = percent;
        this.useWidth = useWidth;
    }

    public static ParsedValue of(String text) {
        String s = text == null ? "" : text.trim();
        try {
            if (s.endsWith("%w") || s.endsWith("%h")) {
                // Both two-letter suffixes are cut before parsing and the last letter picks the
                // axis, so 50%w gives percent 50 with useWidth true and 50%h gives false.
                return new ParsedValue(0, Float.parseFloat(s.substring(0, s.length() - 2)), s.endsWith("w"));
            }
            if (s.endsWith("%")) {
                return new ParsedValue(0, Float.parseFloat(s.substring(0, s.length() - 1)), false);
            }
            // Empty or null text gives 0 pixels; 12.5 gives 12.5 pixels with a null flag.
            return new ParsedValue(s.isEmpty() ? 0 : Float.parseFloat(s), 0, null);
        } catch (NumberFormatException e) {
            return new ParsedValue(0, 0, null);
        }
    }

    public boolean hasFlag() {
        return useWidth != null;
    }

    public Boolean getFlag() {
        return useWidth;
    }

    public float getPixels() {
        return pixels;
    }

    public float getPercent() {
        return percent;
    }
}
