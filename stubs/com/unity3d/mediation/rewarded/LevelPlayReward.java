// Stand-in for the LevelPlay rewarded ad's reward (outside code, not served), which the project only passes on.
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
}
