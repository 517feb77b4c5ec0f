// Stand-in for the LormeTix network's measurement-partner id fetcher (outside code, not served): step a collects each
// provider's result in the list and, when the countdown of providers still due reaches zero, hands the list to the
// all-done callback.
package com.lormetix.adn.managers.localt;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MMPIdFetcher {
    public static void a(List results, AtomicInteger remaining, AllDoneCallback callback, com.lormetix.adn.B0.c result) {
        synchronized (results) {
            results.add(result);
        }
        if (remaining.decrementAndGet() == 0) {
            callback.onAllDone(results);
        }
    }

    public interface AllDoneCallback {
        void onAllDone(List results);
    }
}
