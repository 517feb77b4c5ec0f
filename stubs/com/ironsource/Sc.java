// Stand-in for an IronSource SDK internal (short name Sc; outside code, not served): the rewarded ad unit that
// Va.f hands a reward to; it keeps the rewards it got.
package com.ironsource;

import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.util.ArrayList;
import java.util.List;

public class Sc {
    public final List<LevelPlayReward> rewards = new ArrayList<>();
}
