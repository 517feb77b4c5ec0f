// Stand-in for the Unity engine's activity (the host program, not rebuilt here): it creates the
// player, shows it and makes itself the current activity, and passes pause and resume on.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Unity's activity also forwards destroy and focus changes to its player, but this stub forwards
 * neither.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        UnityPlayer.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }
}
