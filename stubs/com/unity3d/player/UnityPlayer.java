// Stand-in for the Unity engine's player (the host program, not rebuilt here): the view that the
// engine renders into, the current activity that plug-ins read, and the messages that Java sends
// back to the game's C# scripts. Loading it loads the engine's native side (stubs/native/unity.c).
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    static {
        System.loadLibrary("unity");
    }

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unlike Unity's player, which delivers the message to that method on that GameObject, this
     * stub only prints it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    public void pause() {
        Log.i("Unity", "pause");
    }

    public void resume() {
        Log.i("Unity", "resume");
    }
}
