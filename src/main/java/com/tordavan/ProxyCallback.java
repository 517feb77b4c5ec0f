/*
 * A single no-argument callback with no result; the implementor runs its action in cb.
 */
package com.tordavan;

// A callback that the game's scripts hand in (a C# proxy) for ANRWatchCat.InvokeProxyCB to call.
public interface ProxyCallback {
    void cb();
}
