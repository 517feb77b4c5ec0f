/*
 * Classifies ad markup as VAST or HTML by searching anywhere in it, ignoring case, for an opening
 * VAST tag; any markup without such a tag counts as HTML.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import java.util.regex.Pattern;

/**
 * Tells which kind of creative an ad's markup holds: a VAST document (a video ad, found by a_4,
 * its root element) or HTML.
 */
public final class u0 {
    public static final String VAST = "VAST";
    public static final String HTML = "HTML";
    /**
     * The tag name must be followed by whitespace or '>', so "<vast version=" matches and "<VASTX"
     * does not.
     */
    public static final Pattern a_4 = Pattern.compile("<VAST[\\s>]", Pattern.CASE_INSENSITIVE);

    private u0() {
    }

    public static String a(String markup) {
        return a_4.matcher(markup).find() ? VAST : HTML;
    }
}
