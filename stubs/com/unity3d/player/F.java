// Stand-in for the Unity engine's internal dialog holder com.unity3d.player.F (outside code): f is
// the callback its dialog calls when cancelled, null when none is set.
package com.unity3d.player;

public class F {
    public P0 f;
}
