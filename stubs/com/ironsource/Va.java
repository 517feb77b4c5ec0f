// Stand-in for an IronSource SDK internal (short name Va; outside code, not served): its posted step f takes
// an ad unit and a reward; nothing in the project describes it, so it does nothing.
package com.ironsource;

import com.unity3d.mediation.rewarded.LevelPlayReward;

public class Va {
    public static void f(Sc adUnit, LevelPlayReward reward, String text, V0.a info) {
    }
}
