/*
 * Two helpers for code that reads VAST through an XmlPullParser: one tells whether parsing has
 * started, and the other reads an element's text and turns blank text into null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The steps that the VAST readers share over a pull parser.
 */
public final class XmlParsing {
    private XmlParsing() {
    }

    /** Whether the parser has not read anything yet. */
    public static boolean isAtDocumentStart(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_DOCUMENT;
    }

    /**
     * The text of the tag the parser stands on, trimmed, or null when it is blank; the parser is
     * left on the tag's end.
     */
    public static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        // nextText throws when the element holds child tags; for example, " x " gives "x" and "
        // " gives null.
        String text = parser.nextText().trim();
        return text.isEmpty() ? null : text;
    }
}
