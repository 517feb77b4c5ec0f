// Stand-in for the Unity engine's internal callback com.unity3d.player.P0 (outside code): what a
// cancelled engine dialog calls.
package com.unity3d.player;

public interface P0 {
    void a();
}
