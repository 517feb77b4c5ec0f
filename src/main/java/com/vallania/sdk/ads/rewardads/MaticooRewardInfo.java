/*
 * Carries a rewarded ad's reward as two values that are set once in the constructor and never
 * change.
 */
package com.vallania.sdk.ads.rewardads;

/** The reward a rewarded ad gives: its name and amount, as text. */
public class MaticooRewardInfo {
    private final String rewardName;
    /**
     * The amount is held as text, so a caller that needs a number must parse it and handle text
     * that is not numeric.
     */
    private final String rewardAmount;

    public MaticooRewardInfo(String rewardName, String rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }
}
