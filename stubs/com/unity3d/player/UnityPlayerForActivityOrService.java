// Stand-in for the Unity engine's player as an activity or a service hosts it (the host program,
// not rebuilt here): the engine's view takes the input events that its views forward.
package com.unity3d.player;

import android.content.Context;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayerForActivityOrService extends UnityPlayer {
    /** The input events handed to the engine, oldest first. */
    public final List<InputEvent> injectedEvents = new ArrayList<>();

    public UnityPlayerForActivityOrService(Context context) {
        super(context);
    }

    /** Hands an input (touch, motion or key) event to the engine, which takes it. */
    public boolean injectEvent(InputEvent event) {
        // This stub only keeps a copy of the event, while Unity's player passes it on to the
        // engine.
        injectedEvents.add(event instanceof MotionEvent ? MotionEvent.obtain((MotionEvent) event) : new KeyEvent((KeyEvent) event));
        return true;
    }
}
