// Stands in for an ad network's unclosed-ad detector (outside code, not served): its step that a
// background task runs under a shrunk name. Nothing describes it, so it does nothing and gives no value.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static Object b(UnclosedAdDetector detector) {
        return null;
    }
}
