/*
 * Turns each event into a ComponentResult whose action is the event name and whose "params" entry
 * holds the params, if any, and posts it to the callback's onResult on the main thread. dispatch
 * and sendEvent are the same call under other names. With no callback, events are dropped.
 */
package com.vallania.sdk.flow;

import android.os.Handler;
import android.os.Looper;

import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.model.ComponentResult;

/**
 * Hands the ad's events of a running flow (e.g. "onAdClose", "adClick", "adReward") to the one
 * who runs the flow, as a result named after the event, on the main thread. It also carries the
 * ad's audio setting: 1 plays the sound, anything else mutes.
 */
public class FlowDispatcher {
    private final IComponent.ComponentCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int audioMode;

    public FlowDispatcher(IComponent.ComponentCallback callback) {
        this.callback = callback;
    }

    public void dispatchEvent(String event, Object params) {
        if (callback == null) {
            return;
        }
        ComponentResult result = new ComponentResult();
        result.action = event;
        if (params != null) {
            result.params.put("params", params);
        }
        // Posted even from the main thread, so onResult never runs inside the caller of
        // dispatchEvent.
        mainHandler.post(() -> callback.onResult(result));
    }

    public void dispatch(String event, Object params) {
        dispatchEvent(event, params);
    }

    public void sendEvent(String event, Object params) {
        dispatchEvent(event, params);
    }
}
