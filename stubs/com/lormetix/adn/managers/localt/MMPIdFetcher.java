// Stand-in for the LormeTix network's measurement-partner id fetcher (outside code, not served): nothing in the project
// describes its step a or what its all-done callback is told, so the step does nothing.
package com.lormetix.adn.managers.localt;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MMPIdFetcher {
    public static void a(List results, AtomicInteger remaining, AllDoneCallback callback, com.lormetix.adn.B0.c result) {
    }

    /** One provider's fetch; nothing describes it either, so it does nothing. */
    public static void a(MMPProvider provider, List results, AtomicInteger remaining, AllDoneCallback callback) {
    }

    public interface AllDoneCallback {
    }
}
