// Stand-in for the Unity engine's player view (the host program, not rebuilt here; W is the name
// its build gave it): the frame that holds the surface the engine renders into.
package com.unity3d.player;

import android.widget.FrameLayout;

import unnamed.UnityView;

public class W extends FrameLayout {
    /** The surface the engine renders into. */
    public final UnityView a;

    public W(UnityPlayerForActivityOrService player) {
        super(player.getContext());
        this.a = new UnityView(player);
        addView(this.a);
    }
}
