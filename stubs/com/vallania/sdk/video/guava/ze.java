// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): one listener of a listener set; released ones get no events.
package com.vallania.sdk.video.guava;

import java.util.concurrent.CopyOnWriteArraySet;

public class ze {
    public final Object listener;
    public boolean released;

    public ze(Object listener) {
        this.listener = listener;
    }

    /** Hands the event to each listener of the set that is not released. */
    public static void a(CopyOnWriteArraySet set, int code, we event) {
        for (Object holder : set) {
            ze listenerHolder = (ze) holder;
            if (!listenerHolder.released) {
                event.a_5(listenerHolder.listener);
            }
        }
    }
}
