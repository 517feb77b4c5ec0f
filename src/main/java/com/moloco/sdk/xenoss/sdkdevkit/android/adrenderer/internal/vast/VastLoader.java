/*
 * Fetches VAST documents over HTTP off the caller's thread. load hands loadChain to the IO
 * dispatcher, and loadChain repeats three steps: fetch, then readAd, then a decision on the ad
 * kind found. readAd reports back through a two-element array rather than a return value, and no
 * field holds state between calls.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.BaseContinuation;

/**
 * Loads a VAST document: a Wrapper ad points at the next document through its VASTAdTagURI, which
 * is followed until an InLine ad comes, at most MAX_WRAPPERS times. load yields the InLine
 * document's text, or null when a fetch fails or times out, the chain is too long or a document has
 * no ad.
 */
public final class VastLoader {
    /**
     * Counts the wrappers followed, not the fetches: a chain may take MAX_WRAPPERS + 1 requests,
     * and the last of them must give the InLine document.
     */
    public static final int MAX_WRAPPERS = 5;

    private VastLoader() {
    }

    /**
     * The first call starts loadChain and returns either its string or the suspension marker; a
     * resumed call only hands back the result stored in the frame.
     */
    public static Object load(String url, Continuation completion) {
        SuspendingContinuation frame;
        // A SuspendingContinuation whose label has the sign bit set marks a resumption: the bit is
        // cleared and the same frame reused, so the switch below sees the step it stopped at.
        if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(BaseContinuation.of(completion));
        }
        switch (frame.label) {
            case 0: {
                // Setting label 1 before withContext means a later resumption lands in case 1, not
                // in a second start.
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                // Either the document or the suspension marker, which the caller passes on.
                return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> loadChain(url), frame);
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private static String loadChain(String url) {
        String next = url;
        // wrappers runs from 0 to MAX_WRAPPERS inclusive, so with 5 a chain of five wrappers and
        // an InLine is read in 6 fetches, while a sixth wrapper ends the loop with the log line
        // below.
        for (int wrappers = 0; wrappers <= MAX_WRAPPERS; wrappers++) {
            String document = fetch(next);
            if (document == null) {
                return null;
            }
            String[] kind = new String[2];
            try {
                readAd(document, kind);
            } catch (XmlPullParserException | IOException e) {
                Log.w("VastLoader", "Unreadable VAST document from " + next, e);
                return null;
            }
            if ("InLine".equals(kind[0])) {
                return document;
            }
            // Reached when the document has neither InLine nor Wrapper, as with a bare VAST
            // element, or when a wrapper has no VASTAdTagURI.
            if (!"Wrapper".equals(kind[0]) || kind[1] == null) {
                return null;
            }
            next = kind[1];
        }
        Log.w("VastLoader", "More than " + MAX_WRAPPERS + " VAST wrappers from " + url);
        return null;
    }

    /** Puts the first ad's kind (InLine or Wrapper) in kind[0] and a wrapper's next URL in kind[1]. */
    private static void readAd(String document, String[] kind) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(document));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Only the first InLine or Wrapper counts, and later ads are ignored; for an InLine no
            // early return follows, so the scan runs to the end of the document.
            if (kind[0] == null && ("InLine".equals(name) || "Wrapper".equals(name))) {
                kind[0] = name;
            } else if ("Wrapper".equals(kind[0]) && "VASTAdTagURI".equals(name)) {
                // trim strips whitespace around the URL, such as padding inside a CDATA section.
                kind[1] = parser.nextText().trim();
                return;
            }
        }
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // With both limits at 10 s, a silent server ends in a SocketTimeoutException; that is
            // an IOException, so it is logged and gives null.
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            try {
                int status = connection.getResponseCode();
                // A status outside 200–299 gives null without a log line.
                if (status < 200 || status >= 300) {
                    return null;
                }
                return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w("VastLoader", "VAST fetch failed: " + url, e);
            return null;
        }
    }
}
