/*
 * Delivers a load outcome to the game's callback when run. Only kind 1, success, has a call, so
 * onAdLoadFailed is never reached from here.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;

/**
 * Tells the game's load callback about an ad unit on the handler's thread; kind picks the call.
 */
public final class UnityLoadCallbackRunnable implements Runnable {
    private final MolocoUnityLoadCallback callback;
    private final String adUnitId;
    private final int kind;

    public UnityLoadCallbackRunnable(MolocoUnityLoadCallback callback, String adUnitId, int kind) {
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                callback.onAdLoadSuccess(adUnitId);
                return;
            default:
                // Kind 0 or any other value throws IllegalStateException when run, not when the
                // runnable is built.
                throw new IllegalStateException("no call for kind " + kind);
        }
    }
}
