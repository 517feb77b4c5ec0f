// Stand-in for an IronSource SDK internal (short name Va; outside code, not served): its posted step f hands
// a reward to the ad unit, which keeps it.
package com.ironsource;

import com.unity3d.mediation.rewarded.LevelPlayReward;

public class Va {
    public static void f(Sc adUnit, LevelPlayReward reward, String text, V0.a info) {
        adUnit.rewards.add(reward);
    }
}
